/*
 * Combines several entries into one: write runs each child in array order against the same stream,
 * first printing a three-line banner that names the child's path.
 */
package com.torronix.enterprise.kubernetes.client.support;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public final class CompositeOutput extends BaseOutput {

  private final Output[] actions;

  public CompositeOutput(String path, Output... actions) {
    super(path);
    this.actions = actions;
  }

  @Override
  public void write(OutputStream out) throws IOException {
    PrintStream output = Output.toPrintStream(out);
    for (Output a : actions) {
      output.println("##################################################################################");
      output.println("# " + a.getPath());
      output.println("##################################################################################");
      // An IOException from a child stops the loop, so later children are not written.
      a.write(output);
    }
  }

}
