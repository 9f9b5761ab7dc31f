/*
 * Shows a numbered menu of backup paths with a final Quit entry, re-prompts until a number in
 * range is entered, and returns the chosen path, or empty on Quit.
 */
package com.torronix.enterprise.admincli.backup;

import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.cli.ConsoleIO;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

class BackupSelector {
    private final ConsoleIO console;

    BackupSelector(ConsoleIO console) {
        this.console = console;
    }

    Optional<String> promptForBackup(List<String> availableBackupPaths) {
        printBackups(availableBackupPaths);
        // The extra option is the Quit entry; readChoice turns the 1-based input into a 0-based
        // index.
        int choice = readChoice(availableBackupPaths.size() + 1);
        return selectBackup(availableBackupPaths, choice);
    }

    private void printBackups(List<String> backups) {
        console.println("Please select a backup file:");
        for (int i = 0; i < backups.size(); i++) {
            console.println(String.format("%d) %s", i + 1, backups.get(i)));
        }
        console.println(String.format("%d) Quit", backups.size() + 1));
    }

    private Optional<String> selectBackup(List<String> availableBackupPaths, int choice) {
        // With three backups, entering 4 gives choice 3, which is not below 3, so this is Quit;
        // entering 2 gives index 1.
        if (choice < availableBackupPaths.size()) {
            String backup = availableBackupPaths.get(choice);
            console.getOut().println("Copying backup '" + backup + "'.");
            return Optional.of(backup);
        } else {
            console.getOut().println("\nQuitting.");
            return Optional.empty();
        }
    }

    private int readChoice(int options) {
        try {
            // The input has already passed isValidChoice, so parsing cannot fail here.
            return Integer.parseInt(readValidInput(console::promptLine, s -> isValidChoice(s, options))) - 1;
        } catch (NumberFormatException e) {
            // Impossible to reach
            return -1;
        }
    }

    private String readValidInput(Function<String, String> inputReader, Predicate<String> isValidChoice) {
        // Re-prompts on invalid input until a valid choice is entered; the end of input fails.
        while (true) {
            String input = inputReader.apply("Please select a backup file: ");
            if (input == null) throw CommandFailure.create("No backup selected: the input ended.");
            if (input != null && isValidChoice.test(input)) {
                return input;
            }
            console.println("Invalid option '" + input + "'. Try again.");
        }
    }

    private static boolean isValidChoice(String input, int options) {
        // Integer.parseInt also rejects surrounding spaces, so an input of " 2" is refused rather
        // than trimmed.
        if (input.isBlank()) {
            return false;
        }

        try {
            Integer choice = Integer.parseInt(input);
            // Valid numbers run from 1 to options inclusive, and the last of these is Quit.
            return choice > 0 && choice <= options;
        } catch (NumberFormatException unused) {
            return false;
        }
    }
}
