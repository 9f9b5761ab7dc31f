/*
 * Unchecked base of failures that are reported to the user by their message alone.
 */
package com.torronix.enterprise.cli;

/**
 * A failure whose message is already fit for the user: it is printed as it is, without a stack
 * trace.
 */
public class HandledException extends RuntimeException {

    protected HandledException(String message) {
        super(message);
    }

    public static HandledException withMessage(String message) {
        // Returns a CommandException with exit code 1, which is also a HandledException.
        return CommandException.failure(message);
    }

}
