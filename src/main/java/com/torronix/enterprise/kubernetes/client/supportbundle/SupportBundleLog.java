/*
 * Records the progress of a support bundle run and later stores that record inside the bundle.
 * Each message gets a timestamp and goes to the SLF4J logger, to the optional console stream and
 * to an in-memory UTF-8 buffer, while printLine writes to the buffer only. writeTo adds a closing
 * line and copies the buffer into its own zip entry, so messages logged after that call stay out
 * of the archive.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.torronix.enterprise.kubernetes.client.support.Output;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SupportBundleLog {

    /**
     * The pattern has no zone, so timestamps show local time in the system default zone.
     */
    private static final DateTimeFormatter TIMESTAMP_FORMATTER =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Logger LOGGER = LoggerFactory.getLogger(SupportBundleLog.class);

    public static final String LOG_FILE_NAME = "support-bundle-generation.log";

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final PrintStream printStream = new PrintStream(buffer, false, StandardCharsets.UTF_8);
    private final Optional<PrintStream> standardOutput;

    public SupportBundleLog(Optional<PrintStream> standardOutput) {
        this.standardOutput = standardOutput;
        // The buffer always starts with this line, which marks when the log object, and so the
        // run, began.
        log("Started generating support bundle");
    }

    void logExecuting(Output action) {
        logAction("Executing action for", action);
    }

    /**
     * The duration is in milliseconds and is shown through Duration.ofMillis. For example, 1500
     * prints as PT1.5S.
     */
    void logWritten(Output action, long duration) {
        logActionWithDuration("Wrote", action, duration);
    }

    void logWriteError(Output action, long duration) {
        logActionWithDuration("Error writing", action, duration);
    }

    /**
     * Should be called after every action is written, because the log entry captures only what the
     * buffer holds at this moment.
     */
    void writeTo(ZipOutputStream zipStream) throws IOException {
        log("Support bundle generation completed");
        try {
            zipStream.putNextEntry(new ZipEntry(LOG_FILE_NAME));
            zipStream.write(buffer.toByteArray());
        } finally {
            // The entry is closed even when the write fails, so a later close of the zip does not
            // find a half-open entry.
            zipStream.closeEntry();
        }
    }

    public void log(String message) {
        emit(String.format("%s | %s", timestamp(), message));
    }

    /**
     * Writes to the buffer only, keeping long text such as stack traces off the logger and the
     * console.
     */
    public void printLine(String message) {
        printStream.printf("%s | %s%n", timestamp(), message);
    }

    private void logAction(String message, Output action) {
        emit(String.format("%s | %s %s", timestamp(), message, action.getPath()));
    }

    private void logActionWithDuration(String message, Output action, long duration) {
        emit(String.format("%s | %s %s. duration: %s", timestamp(), message, action.getPath(), Duration.ofMillis(duration)));
    }

    private void emit(String message) {
        LOGGER.info(message);
        // The console copy is optional, but the logger and the buffer receive every emitted line.
        standardOutput.ifPresent(s -> s.println(message));
        printStream.println(message);
    }

    private static String timestamp() {
        return OffsetDateTime.now().format(TIMESTAMP_FORMATTER);
    }

}
