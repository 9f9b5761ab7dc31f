/*
 * Runs a command in one container of a pod and streams its output to a single stream. The caller
 * supplies two functions that map the outcome: the exit code goes to done, and any throwable goes
 * to errorHandler.
 */
package com.torronix.enterprise.kubernetes.client.j;

import io.fabric8.kubernetes.client.dsl.ExecWatch;
import io.fabric8.kubernetes.client.dsl.PodResource;
import io.fabric8.kubernetes.client.dsl.TtyExecErrorChannelable;
import io.fabric8.kubernetes.client.dsl.TtyExecErrorable;

import java.io.OutputStream;
import java.util.function.Function;

public final class PodExec {
    private PodExec() {
    }

    public static <T> T execInContainer(
        OutputStream out,
        boolean captureErr,
        Function<Integer, T> done,
        Function<Throwable, T> errorHandler,
        PodResource pod,
        String containerName,
        String... command
    ) {
        // With captureErr, stderr goes to the same stream as stdout; otherwise this step passes
        // the builder on unchanged.
        TtyExecFunction writeError = captureErr ?  ex -> ex.writingError(out) : ex -> ex;
        try (
            ExecWatch watch = writeError.apply(pod.inContainer(containerName).writingOutput(out)).exec(command)
        ) {
            // Blocks until the command ends, and try-with-resources then closes the watch.
            return done.apply(watch.exitCode().get());
        } catch (Throwable e) {
            return errorHandler.apply(e);
        }
    }

    private interface TtyExecFunction extends Function<TtyExecErrorable, TtyExecErrorChannelable> {}
}
