/*
 * Turns a captured throwable into a bundle entry whose content is its stack trace, printed in
 * UTF-8 when write is called.
 */
package com.torronix.enterprise.kubernetes.client.support;

import java.io.IOException;
import java.io.OutputStream;

public final class ExceptionOutput extends BaseOutput {
  private final Throwable throwable;

  public ExceptionOutput(String path, Throwable t) {
    super(path);
    this.throwable = t;
  }

  @Override
  public void write(OutputStream out) throws IOException {
    Output.printThrowable(throwable, Output.toPrintStream(out));
  }
}
