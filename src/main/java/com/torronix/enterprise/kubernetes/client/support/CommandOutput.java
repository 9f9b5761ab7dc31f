package com.torronix.enterprise.kubernetes.client.support;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class CommandOutput extends PrintOutput {

  public CommandOutput(String path, String... command) {
    super(path, output -> runCommand(output, command));
  }


  @SuppressFBWarnings("COMMAND_INJECTION")
  private static void runCommand(PrintStream output, String... command) throws IOException, InterruptedException {
    // Stderr is merged into stdout, so both streams land in the entry in the order they were
    // produced.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    Thread reader = new Thread(() -> {
      try {
        process.getInputStream().transferTo(buffer);
      } catch (IOException ignored) {
        // the stream is closed when the process is destroyed
      }
    });
    reader.setDaemon(true);
    reader.start();
    // Output is collected while the process runs and copied only if the process exits within
    // 5 seconds. On timeout, only a notice is printed and the process is destroyed.
    if (process.waitFor(5, TimeUnit.SECONDS)) {
      reader.join();
      buffer.writeTo(output);
    } else {
      output.printf("Executing command '%s' timeout\n", Arrays.toString(command));
      process.destroy();
    }
  }

}
