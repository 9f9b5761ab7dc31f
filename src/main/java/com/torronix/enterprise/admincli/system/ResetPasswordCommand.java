/*
 * Prompts twice for a new system password and rejects a blank first entry or a mismatching repeat
 * before anything is changed. It then resets the password through the database client and fails
 * with the client's exit code if that is non-zero.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandException;

import org.apache.commons.lang3.StringUtils;

import picocli.CommandLine.Command;

@Command(
    name = "reset-system-password",
    description = "Reset Contoso Hub system password")
public final class ResetPasswordCommand extends AdminCliCommand {
    @Override
    protected void runCommand() {
        String password1 = console.promptSecret("Enter new system user password: ");
        // isBlank also catches null, which promptSecret returns at end of input.
        if (StringUtils.isBlank(password1)) {
            throw CommandException.failure("Password is empty. Aborted.");
        }

        String password2 = console.promptSecret("Repeat password: ");
        // StringUtils.equals is null-safe, so a null repeat simply counts as a mismatch.
        if (!StringUtils.equals(password1, password2)) {
            throw CommandException.failure("Passwords do not match. Aborted.");
        }

        int exitCode = createDatabaseClient().resetPassword(password1);
        if (exitCode != 0) {
            throw CommandException.failure(exitCode);
        }
        console.println("Done. Password reset.");
    }
}
