/*
 * Contract for a support bundle entry: a path and a write method that streams its content, plus
 * static helpers the implementations share.
 */
package com.torronix.enterprise.kubernetes.client.support;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import ratpack.func.Action;
import ratpack.util.Exceptions;

/**
 * Defines an output entry of a support bundle.
 */
public interface Output {

  void write(OutputStream out) throws IOException;

  String getPath();

  static Output create(String path, Action<OutputStream> output) {
    // Checked exceptions from the action are rethrown unchecked, then caught by PrintOutput.write
    // and printed into the entry.
    return new PrintOutput(path, o -> Exceptions.uncheck(() -> output.execute(o)));
  }

  static PrintStream toPrintStream(OutputStream out) {
    // Each call builds a fresh UTF-8 PrintStream over the given stream, without autoflush.
    return new PrintStream(out, false, StandardCharsets.UTF_8);
  }


  @SuppressFBWarnings(
    value = "INFORMATION_EXPOSURE_THROUGH_AN_ERROR_MESSAGE",
    justification = "logging exception inside a support bundle"
  )
  static void printThrowable(Throwable t, PrintStream output) {
    t.printStackTrace(output);
  }
}
