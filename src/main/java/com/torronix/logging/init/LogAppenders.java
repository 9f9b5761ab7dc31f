/*
 * Adds an appender to a named logger in the running log4j-core configuration and returns a handle
 * that undoes exactly what was added.
 */
package com.torronix.logging.init;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

/**
 * Attaches an appender to a logger for a while: closing the registration detaches it again.
 */
public final class LogAppenders {

    private LogAppenders() {
    }

    /**
     * Events of the logger at level and above reach the appender. Additive decides whether they
     * still reach the parent loggers too.
     */
    public static AutoCloseable register(String loggerName, Level level, Appender appender, boolean additive) {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Configuration configuration = context.getConfiguration();
        LoggerConfig existing = configuration.getLoggerConfig(loggerName);
        // getLoggerConfig falls back to the nearest ancestor, often the root, when no config has
        // this exact name; a name mismatch means a config must be created and later removed. An
        // existing config keeps its own level and additivity, and level then only filters what
        // reaches this appender.
        boolean created = !existing.getName().equals(loggerName);
        LoggerConfig loggerConfig = created ? new LoggerConfig(loggerName, level, additive) : existing;
        if (created) {
            configuration.addLogger(loggerName, loggerConfig);
        }
        // The appender is started before it is attached, so no event reaches it while it is
        // stopped.
        appender.start();
        loggerConfig.addAppender(appender, level, null);
        // Makes loggers already handed out pick up the changed configuration.
        context.updateLoggers();
        return () -> {
            loggerConfig.removeAppender(appender.getName());
            if (created) {
                configuration.removeLogger(loggerName);
            }
            context.updateLoggers();
            // Stopped only after it is detached and the loggers are updated, so no logger routes
            // events to it while it stops.
            appender.stop();
        };
    }
}
