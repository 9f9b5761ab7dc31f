/*
 * Writes a support bundle as a zip archive, with one entry per output and the generation log as
 * the final entry. It writes either to a new timestamped file in a directory, exposing that file's
 * path, or to a stream from the caller, leaving the path null. Callers run writeAction for each
 * output in order and then close, which appends the log, finishes the archive and closes the
 * stream.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.nullability.Nullable;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class SupportBundleWriter implements AutoCloseable {
    private static final DateTimeFormatter TIMESTAMP_FORMAT =
        DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss");
    private final ZipOutputStream zipStream;
    private final SupportBundleLog bundleLog;

    /**
     * This path is null when the writer was built over a caller's stream.
     */
    @Nullable
    public final Path archivePath;

    public SupportBundleWriter(
        Path directory,
        Optional<String> customerName,
        SupportBundleLog bundleGenerationLog
    ) throws IOException {
        // Spaces and slashes are replaced. For example, "Big Shop" gives
        // "support-bundle-big_shop-<yyyyMMdd-HHmmss>.zip". Without a name the prefix is empty.
        var customerPrefix = customerName
            .map(s -> SLASH_PATTERN.matcher(s.replace(' ', '_')).replaceAll("_").toLowerCase(Locale.ROOT) + "-")
            .orElse("");
        // The timestamp has one-second resolution, so two writers with the same name prefix
        // started within the same second target the same file. Files.newOutputStream with default
        // options then truncates the earlier one.
        this.archivePath = directory
            .resolve(String.format(
                "support-bundle-%s%s.zip",
                customerPrefix,
                OffsetDateTime.now().format(TIMESTAMP_FORMAT)
            ))
            .normalize();
        // The archive file is created or truncated as soon as the writer is built.
        this.zipStream = new ZipOutputStream(Files.newOutputStream(archivePath));
        this.bundleLog = bundleGenerationLog;
    }

    /**
     * Because the zip wraps this stream, close also closes the caller's stream.
     */
    public SupportBundleWriter(OutputStream outputStream, SupportBundleLog bundleGenerationLog) {
        this.archivePath = null;
        this.zipStream = new ZipOutputStream(outputStream);
        this.bundleLog = bundleGenerationLog;
    }

    public void writeAction(Output action) throws IOException {
        long begin = System.currentTimeMillis();
        bundleLog.logExecuting(action);
        try {
            // The entry name is the action path. ZipOutputStream rejects a second entry with a
            // name already used, so action paths must be unique within one bundle.
            var zipEntry = new ZipEntry(action.getPath());
            zipStream.putNextEntry(zipEntry);
            action.write(zipStream);
            bundleLog.logWritten(action, System.currentTimeMillis() - begin);
        } catch (Throwable e) {
            // Records the failure in the generation log, then rethrows the same throwable, which
            // stops the caller's loop over actions unless it catches it.
            logFailure(e, action, begin);
            throw e;
        } finally {
            // On the failure path the entry was already closed in logFailure. ZipOutputStream
            // ignores closeEntry when no entry is open.
            zipStream.closeEntry();
        }
    }

    private static final Pattern SLASH_PATTERN = Pattern.compile("/");
    private static final Pattern DASH_PATTERN = Pattern.compile("-");

    /**
     * The error line goes to every log target, while the stack trace goes to the buffer only. It
     * therefore ends up in the bundle's log entry.
     */
    private void logFailure(Throwable e, Output offendingAction, long begin) throws IOException {
        try {
            bundleLog.logWriteError(offendingAction, System.currentTimeMillis() - begin);
            bundleLog.printLine(ExceptionUtils.getStackTrace(e));
        } finally {
            zipStream.closeEntry();
        }
    }

    @Override
    public void close() throws IOException {
        // The log must be written before finish, because finish writes the zip's central directory
        // and no entry can follow it.
        bundleLog.writeTo(zipStream);
        zipStream.finish();
        zipStream.close();
    }
}
