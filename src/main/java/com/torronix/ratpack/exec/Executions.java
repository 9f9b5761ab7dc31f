/*
 * Forks Ratpack executions with an error handler that logs under the owner's class.
 */
package com.torronix.ratpack.exec;

import org.slf4j.LoggerFactory;

import ratpack.exec.ExecStarter;
import ratpack.exec.Execution;

public final class Executions {

    /**
     * Forks an execution whose failure is logged by the owner's logger with the description.
     */
    public static ExecStarter fork(Class<?> owner, String description) {
        // The error goes last so SLF4J logs its stack trace; the description fills the single
        // placeholder.
        return Execution.fork().onError(error -> LoggerFactory.getLogger(owner).error("Execution '{}' failed", description, error));
    }

    private Executions() {
    }
}
