/*
 * Writes the app's log export into one bundle entry. It checks the time budget, finds the app pod
 * and requests the export through PodConnector on the pod's http port. It then writes the body and
 * an optional debug copy, and logs the size.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle.outputs;

import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleLog;

import io.fabric8.kubernetes.api.model.Pod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

/**
 * The installation's collected log messages, exported by the app at /support-bundle/loki-export
 * within the time given for it. A zero or negative time skips the export. With a debug folder the
 * export is also kept there.
 */
public final class LokiExportOutput implements Output {

    static final String EXPORT_PATH = "/support-bundle/loki-export";

    private final String path;
    private final PodConnector podConnector;
    private final SupportBundleLog log;
    private final HttpExecutor httpClient;
    private final Optional<Path> debugFilesDirectory;
    private final Duration maxTime;
    private final Clock clock;

    public LokiExportOutput(String path, PodConnector podConnector, SupportBundleLog log, HttpExecutor httpClient,
                            Optional<Path> debugFilesDirectory, Duration maxTime, Clock clock) {
        this.path = path;
        this.podConnector = podConnector;
        this.log = log;
        this.httpClient = httpClient;
        this.debugFilesDirectory = debugFilesDirectory;
        this.maxTime = maxTime;
        this.clock = clock;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void write(OutputStream out) throws IOException {
        // A skip writes nothing to out, so the entry stays empty while the bundle goes on.
        if (maxTime.isZero() || maxTime.isNegative()) {
            log.log("Skipped exporting log messages: --fetch-logs-max-time is " + maxTime);
            return;
        }
        // If no pod matches, this entry fails with an IOException.
        Pod pod = podConnector.findPod(LabelSelectors.Label.ENTERPRISE_APP)
            .orElseThrow(() -> new IOException("No app pod to export log messages from"));
        // One budget sets both the until parameter and the read timeout. For example, with maxTime
        // of two minutes and the clock at instant T, the request asks for until = T plus two
        // minutes in ISO-8601 form and waits up to two minutes on reads.
        Instant deadline = clock.instant().plus(maxTime);
        // The body is read within the request's execution, which releases it afterwards.
        byte[] body = httpClient.execute(client -> podConnector.connectToNamedPort(pod, pod.getSpec().getContainers().get(0).getName(), "http",
            uri -> client.get(URI.create(uri + EXPORT_PATH + "?until=" + deadline), spec -> spec.readTimeout(maxTime))
                .map(response -> {
                    // Any status outside 2xx becomes an IOException, and nothing is written to
                    // out.
                    if (!response.getStatus().is2xx()) {
                        throw new IOException("Unexpected response from " + EXPORT_PATH + ": " + response.getStatus());
                    }
                    return response.getBody().getBytes();
                })));
        // The whole body is held in memory first, so out only receives a complete export.
        out.write(body);
        if (debugFilesDirectory.isPresent()) {
            // Creates only the debug directory itself, on every write. Files.write then replaces
            // any earlier copy at the same resolved path.
            Files.createDirectories(debugFilesDirectory.get());
            Files.write(debugFilesDirectory.get().resolve(path), body);
        }
        log.log("Exported " + body.length + " bytes of log messages");
    }
}
