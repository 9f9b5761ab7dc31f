/*
 * Streams a container's log into a bundle entry, optionally from its previous terminated instance
 * and optionally capped in size.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.torronix.ratpack.streams.CopyableInputStream;

import io.fabric8.kubernetes.client.dsl.PodResource;

import java.io.InputStream;
import java.util.Optional;
import java.util.function.Supplier;

public final class PodLogOutput extends PrintOutput {

  public PodLogOutput(
    String path,
    Supplier<PodResource> pod,
    String containerName,
    Optional<Integer> containersLogMaxSize,
    boolean previous
  ) {
    super(path, output -> {

      InputStream logStream;

      // terminated() selects the log of the previous container instance, for example after a
      // restart.
      if (previous) {
        logStream = pod.get().inContainer(containerName).terminated()
          .withPrettyOutput()
          .getLogInputStream();
      } else {
        logStream = pod.get().inContainer(containerName)
          .withPrettyOutput()
          .getLogInputStream();
      }

      if (containersLogMaxSize.isPresent()) {
        // The limit is given in KiB, so 512 becomes 524288 bytes.
        int maxLimit = containersLogMaxSize.get() * 1024;
        // Both branches close the log stream; failures reach PrintOutput and are printed into the
        // entry.
        try (CopyableInputStream in = new CopyableInputStream(logStream)) {
          in.copyTo(output, maxLimit);
        }
      } else {
        try (InputStream in = logStream) {
          in.transferTo(output);
        }
      }
    });
  }
}
