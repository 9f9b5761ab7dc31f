/*
 * Turns the completion of a pod exec into a shell-style exit code, blocking until the exec
 * finishes.
 */
package com.torronix.enterprise.kubernetes.client.j;

import io.fabric8.kubernetes.client.dsl.ExecWatch;

import java.util.concurrent.ExecutionException;

public final class ExecExitCodes {

    private static final int FAILURE_EXIT_CODE = 1;
    private static final int SIGNAL_EXIT_BASE = 128;
    private static final int USAGE_EXIT_CODE = 2; // SIGINT
    /**
     * 128 + 2 = 130, the shell convention for a process ended by SIGINT; it is returned when the
     * waiting thread is interrupted.
     */
    private static final int INTERRUPTED_EXIT_CODE = SIGNAL_EXIT_BASE + USAGE_EXIT_CODE;

    private ExecExitCodes() {}

    public static int exitCodeOf(ExecWatch execWatch) {
        try {
            Integer exitCode = execWatch.exitCode().get();
            // A null exit code counts as failure and is reported as 1.
            return exitCode == null ? FAILURE_EXIT_CODE : exitCode;
        } catch (InterruptedException e) {
            return INTERRUPTED_EXIT_CODE;
        } catch (ExecutionException e) {
            return FAILURE_EXIT_CODE;
        }
    }

    /**
     * Blocks until the exec ends and discards its code.
     */
    public static void waitForExit(ExecWatch execWatch) {
        exitCodeOf(execWatch);
    }
}
