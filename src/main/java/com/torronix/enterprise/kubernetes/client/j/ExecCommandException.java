/*
 * Unchecked error for a command run in a container, created only through two factories. One
 * reports the exit code and the captured output; the other reports a run that failed outright,
 * with the container, the pod and the cause.
 */
package com.torronix.enterprise.kubernetes.client.j;

import java.util.Arrays;

public class ExecCommandException extends RuntimeException {
    private ExecCommandException(String message) {
        super(message);
    }

    private ExecCommandException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ExecCommandException ofExitCode(String[] command, int exitCode, String output) {
        return new ExecCommandException(
            String.format(
                "Command '%s' returned exit code %d. The command's output was: '%s'.",
                String.join(" ", Arrays.asList(command)),
                exitCode,
                output
            )
        );
    }

    public static ExecCommandException ofFailure(String[] command, String container, String pod, Throwable cause) {
        return new ExecCommandException(
            String.format(
                "Failed to run command '%s' on container '%s' of pod '%s'.",
                String.join(" ", Arrays.asList(command)),
                container,
                pod
            ),
            cause
        );
    }
}
