/*
 * Builds a support bundle and writes it either as a zip archive into a chosen directory or as a
 * stream to standard output. runCommand first assembles a SupportBundleContext from the options
 * and asks the generator for a bundle. It then registers an appender, under the io.fabric8 name at
 * INFO level, whose events are copied into the bundle log while each listed action is written. A
 * failing action is logged and does not stop later ones, and the bundle's cleanup runs whether
 * writing succeeds or fails. When an archive path is set, the archive's ownership is aligned with
 * its directory and the path is printed.
 */
package com.torronix.enterprise.admincli.supportbundle;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandException;
import com.torronix.enterprise.kubernetes.client.supportbundle.GenerationMethod;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundle;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleContext;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleGenerator;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleLog;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleWriter;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.logging.init.LogAppenders;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

import picocli.CommandLine.ArgGroup;
import picocli.CommandLine.Command;
import picocli.CommandLine.Help.Visibility;
import picocli.CommandLine.Option;

import ratpack.util.Exceptions;

@Command(name = "support-bundle", description = {
    "Create a support bundle for sending to Contoso support",
    "",
    "Bundle is a Zip file saved by default in the current working directory."
})
public final class SupportBundleCommand extends AdminCliCommand {

    // Picocli treats an argument group as mutually exclusive by default, so --directory and
    // --to-stdout cannot be combined. The field is pre-initialised, so it is non-null even when no
    // option of the group appears.
    @ArgGroup
    BundleOptions options = new BundleOptions();

    private static class BundleOptions {
        @Option(names = {"-d", "--directory"},
            description = "Directory to write the generated bundle zip file to.",
            paramLabel = "<output-directory>", defaultValue = ".", showDefaultValue = Visibility.NEVER)
        private Path directory;

        @Option(names = "--to-stdout",
            description = "Stream support-bundle zip file to standard output.", defaultValue = "false")
        private Boolean toStdout;
    }

    @Option(names = "--verbose",
        hidden = true,
        description = "Prints the bundle generation log to standard output.", defaultValue = "false")
    private Boolean verbose;

    @Option(names = "--debug-files-directory",
        hidden = true,
        defaultValue = "", showDefaultValue = Visibility.NEVER)
    private Path debugFilesDirectory;

    @Option(names = "--fetch-logs-max-time",
        description = {
            "The maximum time to be spend for collecting log messages into the support bundle.",
            "Accepted values are in ISO-8601 duration format PnDTnHnMn.nS.",
            "If omitted, it defaults to PT30M (30 minutes) and if the duration",
            "is zero or a negative value, the export of log messages is skipped completely.",
            "For example `--fetch-logs-max-time=PT20M` will stop gathering logs after 20 minutes."},
        paramLabel = "<period>", defaultValue = "PT30M")
    private Duration fetchLogsMaxTime;

    @Option(names = "--installation-host-test-file",
        hidden = true, defaultValue = "/etc/rancher/k3s/k3s.yaml")
    private Path installationHostTestFile;

    // The generator runs before the destination is opened, so a bundle exists and is cleaned up in
    // the finally block even when createStreamer rejects the destination.
    @Override
    protected void runCommand() {
        SupportBundleGenerator generator = createHealthChecker();
        SupportBundleContext bundleContext = getCommandRoot();
        SupportBundle bundle = generator.generate(bundleContext);
        SupportBundleLog supportBundleLog = bundleContext.getSupportBundleLog();

        // Each event becomes one line of level, logger name and formatted message, followed by the
        // stack trace of any attached throwable. No filter or layout is set, and ignoreExceptions
        // is true.
        AbstractAppender appender = new AbstractAppender("support-bundle-generation-appender",
            /* filter */ null, /*layout*/ null, /*ignoreExceptions*/ true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                StringBuilder builder = new StringBuilder();
                builder.append(event.getLevel().name());
                builder.append(" ");
                builder.append(event.getLoggerName());
                builder.append(" ");
                builder.append(event.getMessage().getFormattedMessage());
                if(event.getMessage().getThrowable() != null) {
                    builder.append(ExceptionUtils.getStackTrace(event.getMessage().getThrowable()));
                }
                supportBundleLog.printLine(builder.toString());
            }
        };

        try {
            // Both resources are closed by the try-with-resources below in reverse order, so the
            // appender registration is closed before the writer, and the appender is active only
            // while actions run.
            AutoCloseable appenderRegistration = LogAppenders.register("io.fabric8", Level.INFO, appender, false);
            // The licensee name from findLicensee is used only by the directory writer; the stdout
            // writer does not take it.
            SupportBundleWriter streamer = createStreamer(createAdminDatabase().findLicensee(), supportBundleLog);
            try (streamer; appenderRegistration) {
                // Each action goes through runAction, which catches its failures, so one failed
                // action does not abort the rest.
                for (Output output : bundle.listActions()) {
                    runAction(streamer, output, supportBundleLog);
                }
            }

            // Checked only after the writer has been closed, so the archive is complete before its
            // ownership is changed and its path is printed.
            if (streamer.archivePath != null) {
                copyOwnership(streamer.archivePath.toAbsolutePath());
                console.println(String.format("Support bundle saved to %s", streamer.archivePath.toAbsolutePath()));
            }
        } catch (Exception ex) {
            // Exceptions.uncheck passes unchecked exceptions, such as CommandException from
            // createStreamer, through unchanged and wraps checked ones.
            throw Exceptions.uncheck(ex);
        } finally {
            // Runs on every path, including when the destination is rejected or an exception
            // escapes the writing loop.
            bundle.runCleanup();
        }
    }

    // Catches any Throwable, errors included, so a failing action only adds its output path and
    // stack trace to the bundle log. With stack traces enabled, the trace goes through log,
    // otherwise through printLine.
    private void runAction(SupportBundleWriter streamer, Output supportAction, SupportBundleLog supportBundleLog) {
        try {
            streamer.writeAction(supportAction);
        } catch (Throwable ex) {
            supportBundleLog.log(
                "Error while running action with output path '" + supportAction.getPath() + "'"
            );

            String stackTrace = ExceptionUtils.getStackTrace(ex);
            if (showStacktrace()) {
                supportBundleLog.log(stackTrace);
            } else {
                supportBundleLog.printLine(stackTrace);
            }
        }
    }

    // Anchored to the start, so only a leading tilde is replaced: '~/bundles' becomes
    // '<home>/bundles', while 'a~b' is left alone.
    private static final Pattern HOME_DIRECTORY_PREFIX = Pattern.compile("^~");
    // Validates the destination before any file is created. A missing path and an existing
    // non-directory each fail with an invalid-argument error that shows the absolute path.
    private SupportBundleWriter createStreamer(Optional<String> customerName, SupportBundleLog supportBundleLog) throws IOException {
        if (options.toStdout) {
            return new SupportBundleWriter(System.out, supportBundleLog);
        } else {
            // Expand a leading "~" to the user's home directory
            Path path = Path.of(HOME_DIRECTORY_PREFIX.matcher(options.directory.toString()).replaceFirst(Matcher.quoteReplacement(System.getProperty("user.home"))));
            if (Files.notExists(path)) {
                throw CommandException.invalidArgument("Destination directory " + path.toAbsolutePath() + " doesn't exist." +
                    "\nYou should provide an existing directory.");
            } else if (!Files.isDirectory(path)) {
                throw CommandException.invalidArgument("Destination " + path.toAbsolutePath() + " is not a directory." +
                    "\nYou should provide a directory.");
            } else {
                return new SupportBundleWriter(path, customerName, supportBundleLog);
            }
        }
    }

    // The generation method depends only on whether the CLI runs in a container. The distribution
    // is detected on each call, and the log target, debug directory and log fetch time come from
    // the options.
    private SupportBundleContext getCommandRoot() {
        GenerationMethod generationMethod = context.runningInContainer() ? GenerationMethod.ADMIN_CLI_CONTAINER : GenerationMethod.ADMIN_CLI_JAR;
        return new SupportBundleContext(
            generationMethod,
            createDistributionDetector().detect(),
            getKubernetesClient(),
            new SupportBundleLog(verbose ? Optional.of(System.out) : Optional.empty()),
            HttpExecutor.createDefault(),
            debugFilesDirectory.toString().equals("") ? Optional.empty() : Optional.of(debugFilesDirectory),
            fetchLogsMaxTime);
    }

    // Returns whether the installation host test file exists. Any Throwable from the check counts
    // as false, and its stack trace goes to stderr only when stack traces are enabled.
    @SuppressFBWarnings("INFORMATION_EXPOSURE_THROUGH_AN_ERROR_MESSAGE")
    private boolean getKubernetesClient() {
        try {
            return Files.exists(installationHostTestFile);
        } catch (Throwable t) {
            if(showStacktrace()) { t.printStackTrace(console.getErr()); }
            return false;
        }
    }
}
