/*
 * An entry whose content is produced by an action printing to a UTF-8 PrintStream wrapped around
 * the target stream.
 */
package com.torronix.enterprise.kubernetes.client.support;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import ratpack.func.Action;

public class PrintOutput extends BaseOutput {

  private final Action<PrintStream> print;

  public PrintOutput(String path, Action<PrintStream> print) {
    super(path);
    this.print = print;
  }

  @Override
  public void write(OutputStream out) throws IOException {
    PrintStream o = Output.toPrintStream(out);
    try {
      print.execute(o);
    } catch (Exception e) {
      Output.printThrowable(e, o);
    }
  }
}
