/*
 * Runs a command in a pod container and streams the command's output as a bundle entry.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.torronix.enterprise.kubernetes.client.j.PodExec;

import io.fabric8.kubernetes.client.dsl.PodResource;

import java.io.IOException;
import java.io.OutputStream;
import java.util.function.Supplier;

public final class PodExecOutput extends BaseOutput {

  private final Supplier<PodResource> pod;
  private final String containerName;
  private final String pathToExecute;

  public PodExecOutput(
    String path,
    Supplier<PodResource> pod,
    String containerName,
    String pathToExecute
  ) {
    super(path);
    this.pod = pod;
    this.containerName = containerName;
    this.pathToExecute = pathToExecute;
  }


  @Override
  public void write(OutputStream output) throws IOException {
    // The pod supplier is called only when write runs; the exit code handler ignores the code, and
    // the error handler prints the failure's stack trace into the same output.
    PodExec.execInContainer(
      output,
      true,
      exitCode -> null,
      e -> {
        Output.printThrowable(e, Output.toPrintStream(output));
        return null;
      },
      pod.get(),
      containerName,
      pathToExecute
    );

  }
}
