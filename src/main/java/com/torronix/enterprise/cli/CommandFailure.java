/*
 * Static factories that forward to CommandException under other names; each returns the exception
 * for the caller to throw.
 */
package com.torronix.enterprise.cli;

import picocli.CommandLine.ExitCode;

/**
 * Factories for the {@link CommandException} a failed command throws; the exit code is 1 unless
 * one is given.
 */
public final class CommandFailure {

    private CommandFailure() {
    }

    public static CommandException create() {
        // Exit code 1 and no message.
        return CommandException.failure(ExitCode.SOFTWARE);
    }

    public static CommandException create(String message) {
        // create(String) and withMessage are the same: exit code 1 with the message.
        return CommandException.failure(message);
    }

    public static CommandException withExitCode(int exitCode) {
        return CommandException.failure(exitCode);
    }

    /**
     * Any int is passed through unchanged as the exit code.
     */
    public static CommandException withExitCodeAndMessage(int exitCode, String message) {
        return CommandException.failure(exitCode, message);
    }

    public static CommandException withMessage(String message) {
        return CommandException.failure(message);
    }

}
