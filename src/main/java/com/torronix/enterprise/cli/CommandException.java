/*
 * An unchecked exception that carries a process exit code, with factories for the codes picocli
 * defines: SOFTWARE (1) for failures and USAGE (2) for bad arguments.
 */
package com.torronix.enterprise.cli;

import com.torronix.nullability.Nullable;

import picocli.CommandLine.ExitCode;

/**
 * Ends a command with the given exit code. The message, when there is one, is printed in error
 * style by {@link AbstractCommand#executeForExitCode()}.
 */
public class CommandException extends HandledException {

    public final int exitCode;

    /**
     * Protected, so callers go through the factories; a null message leaves nothing to print
     * beyond the exit code.
     */
    protected CommandException(int exitCode, @Nullable String message) {
        super(message);
        this.exitCode = exitCode;
    }

    /**
     * Keeps the given code and has no message.
     */
    public static CommandException failure(int exitCode) {
        return new CommandException(exitCode, null);
    }

    public static CommandException failure(String message) {
        return new CommandException(ExitCode.SOFTWARE, message);
    }

    public static CommandException failure(int exitCode, String message) {
        return new CommandException(exitCode, message);
    }

    /**
     * usageError and invalidArgument build the same exception: code 2 with the message.
     */
    public static CommandException usageError(String message) {
        return new CommandException(ExitCode.USAGE, message);
    }

    public static CommandException invalidArgument(String message) {
        return new CommandException(ExitCode.USAGE, message);
    }

    /**
     * Code 1 with no message, the same result as failure(ExitCode.SOFTWARE).
     */
    public static CommandException error() {
        return new CommandException(ExitCode.SOFTWARE, null);
    }

    public static CommandException error(String message) {
        return new CommandException(ExitCode.SOFTWARE, message);
    }

}
