/*
 * Gathers the console streams, working directory and system properties that a command uses, built
 * once by create from the running process.
 */
package com.torronix.enterprise.cli;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The streams, directories and properties a command runs with, read from the process at creation.
 * Relative file arguments resolve against the working directory; backups are copied into it.
 */
public final class CommandContext {

    /**
     * Docker creates this file at the root of a container's file system.
     */
    private static final Path CONTAINER_MARKER = Paths.get("/.dockerenv");

    public final ConsoleIO console;
    public final OutputStream stdout;
    public final OutputStream stderr;
    public final OutputStream output;
    public final Path workingDirectory;
    public final Path backupsDirectory;
    public final Properties properties;

    private CommandContext(ConsoleIO console, Path workingDirectory, Properties properties) {
        this.console = console;
        // stdout and output are the same stream, both the console's out; stderr is its err.
        this.stdout = console.getOut();
        this.stderr = console.getErr();
        this.output = console.getOut();
        this.workingDirectory = workingDirectory;
        // Backups go to the working directory, so the two fields always hold the same path.
        this.backupsDirectory = workingDirectory;
        this.properties = properties;
    }

    public static CommandContext create() {
        // user.dir is the directory the JVM was started in; System.getProperties returns the live
        // system properties object, not a snapshot.
        return new CommandContext(ConsoleIO.createStandard(), Paths.get(System.getProperty("user.dir")), System.getProperties());
    }

    public boolean runningInContainer() {
        // Checked on every call rather than cached, so a marker that appears later changes the
        // answer.
        return Files.exists(CONTAINER_MARKER);
    }

    /**
     * Gives the same answer as runningInContainer under a second name.
     */
    public boolean isRunningInContainer() {
        return runningInContainer();
    }

}
