/*
 * Turns a LoggingConfig into a log4j2 Configuration. Appenders are gathered in order: the two
 * console appenders unless disabled, a rolling file appender when a location is set, then any
 * returned by ServiceLoader decorators. Every appender is referenced from the root logger and from
 * a non-additive logger per configured category, so each event reaches each appender once.
 */
package com.torronix.logging.init;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.LayoutComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.LoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.RootLoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.apache.logging.log4j.core.config.builder.impl.DefaultConfigurationBuilder;

/**
 * Builds the log4j2 configuration programmatically from a {@link LoggingConfig}.
 */
final class LoggingConfigurator {

    public static Configuration createConfiguration(LoggingConfig config) {
        ConfigurationBuilder<BuiltConfiguration> builder = new DefaultConfigurationBuilder<>();
        // Only WARN and worse messages from log4j's own status logger are shown.
        builder.setStatusLevel(Level.WARN);

        // One layout shared by all appenders; %c{1.} shortens packages, e.g. com.torronix.Foo prints
        // as c.g.Foo, and %X prints the MDC.
        LayoutComponentBuilder patternLayout = builder.newLayout("PatternLayout")
            .addAttribute("pattern", "%d %p %c{1.} %X %m %ex%n");

        // The false argument turns off caller location capture for the root logger.
        RootLoggerComponentBuilder rootLogger = builder.newRootLogger(config.rootLevel, false);
        List<AppenderComponentBuilder> appenders = new ArrayList<>();
        if (!config.noStdStreams) {
            appenders.addAll(createConsoleAppenders(builder, patternLayout));
        }
        if (config.fileLocation != null) {
            appenders.add(createFileAppender(builder, patternLayout, config.fileLocation));
        }

        // Decorators receive this builder before any appender is added to it, so they can create
        // their components from it.
        List<LoggingDecorator.DecorationResult> decorationResults = loadDecorationResults(builder);

        // plugin packages named by the logging decorators
        String packages = decorationResults.stream()
            .map(LoggingDecorator.DecorationResult::getPackageName)
            .filter(Objects::nonNull)
            .collect(Collectors.joining(","));
        // Packages named by decorators are joined with commas, e.g. "a.b,c.d"; when none is named,
        // packages stay unset.
        if (!packages.isEmpty()) {
            builder.setPackages(packages);
        }
        decorationResults.forEach(r -> appenders.addAll(r.getAppenders()));

        appenders.forEach(appender -> {
            builder.add(appender);
            rootLogger.add(builder.newAppenderRef(appender.getName()));
        });
        builder.add(rootLogger);
        config.levels.forEach((category, level) -> {
            // Additivity is off because these loggers already reference every appender, and
            // passing events on to the root as well would write them twice. A category level still
            // overrides the root, e.g. INFO from com.torronix.X is logged while root is WARN.
            LoggerComponentBuilder logger = builder.newLogger(category, level).addAttribute("additivity", "false");
            appenders.forEach(appender -> logger.add(builder.newAppenderRef(appender.getName())));
            builder.add(logger);
        });
        return builder.build();
    }

    @SuppressFBWarnings(
        value = "INFORMATION_EXPOSURE_THROUGH_AN_ERROR_MESSAGE",
        justification = "This is a local attacker, they already have access to the credentials."
    )
    private static List<LoggingDecorator.DecorationResult> loadDecorationResults(ConfigurationBuilder<BuiltConfiguration> builder) {
        // A failure in any decorator discards every decorator's result; the error goes to
        // System.err instead of a logger, and the configuration is built without decorations.
        try {
            // Decorators returning an empty Optional contribute nothing.
            return ServiceLoader.load(LoggingDecorator.class)
                .stream()
                .map(ServiceLoader.Provider::get)
                .map(customizer -> customizer.decorate(builder))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
        } catch (Exception e) {
            System.err.println("Failed to load and apply logging decorators.");
            e.printStackTrace(System.err);
            return List.of();
        }
    }

    private static AppenderComponentBuilder createFileAppender(
        ConfigurationBuilder<BuiltConfiguration> builder,
        LayoutComponentBuilder patternLayout,
        LogFileLocation fileLocation
    ) {
        // Sizes and age for rollover and cleanup come from the environment and system properties
        // via RotationSettings.
        RotationSettings rotation = RotationSettings.fromEnvironment(System.getenv(), System.getProperties());
        String name = fileLocation.baseName;
        String root = fileLocation.directory;
        // Writes to <dir>/<base>.log and rolls to gzipped files named by day plus a three-digit
        // counter, e.g. <base>-<day>-001.log.gz, when the file passes maxFileSize or a day
        // boundary is crossed. On rollover, gzipped files matching the base name directly in the
        // directory are deleted once older than maxAge or once their total size exceeds
        // maxTotalSize.
        return builder.newAppender("file", "RollingRandomAccessFile")
            .addAttribute("fileName", root + "/" + name + ".log")
            .addAttribute("filePattern", root + "/" + name + "-%d{yyyy-MM-dd}-%03i.log.gz")
            .add(patternLayout)
            .addComponent(builder.newComponent("Policies")
                .addComponent(builder.newComponent("SizeBasedTriggeringPolicy")
                    .addAttribute("size", rotation.maxFileSize))
                .addComponent(builder.newComponent("TimeBasedTriggeringPolicy")
                    .addAttribute("interval", "1")
                    .addAttribute("modulate", "true")))
            .addComponent(builder.newComponent("DefaultRolloverStrategy")
                .addComponent(builder.newComponent("Delete")
                    .addAttribute("basePath", root)
                    .addAttribute("maxDepth", 1)
                    .addComponent(builder.newComponent("IfFileName")
                        .addAttribute("glob", name + "-*.log.gz")
                        .addComponent(builder.newComponent("IfAny")
                            .addComponent(builder.newComponent("IfLastModified")
                                .addAttribute("age", rotation.maxAge))
                            .addComponent(builder.newComponent("IfAccumulatedFileSize")
                                .addAttribute("exceeds", rotation.maxTotalSize))))));
    }

    private static List<AppenderComponentBuilder> createConsoleAppenders(
        ConfigurationBuilder<BuiltConfiguration> builder,
        LayoutComponentBuilder patternLayout
    ) {
        // Splits output by level: stdout denies WARN and more severe events and stderr accepts
        // only those, so INFO goes to stdout, ERROR to stderr, and each event to exactly one
        // stream.
        return List.of(
            builder.newAppender("stdout", "Console")
                .addAttribute("target", "SYSTEM_OUT")
                .add(patternLayout)
                .add(builder.newFilter("ThresholdFilter", Filter.Result.DENY, Filter.Result.ACCEPT)
                    .addAttribute("level", Level.WARN.toString())),
            builder.newAppender("stderr", "Console")
                .addAttribute("target", "SYSTEM_ERR")
                .add(patternLayout).add(builder.newFilter("ThresholdFilter", Filter.Result.ACCEPT, Filter.Result.DENY)
                    .addAttribute("level", Level.WARN.toString()))
        );
    }
}
