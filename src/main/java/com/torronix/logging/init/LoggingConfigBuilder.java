/*
 * Fluent contract handed to a customizer; every method returns a builder, so calls can be chained.
 */
package com.torronix.logging.init;

import java.nio.file.Path;

import org.apache.logging.log4j.Level;

/**
 * Customizes a {@link LoggingConfig} before it is built.
 */
public interface LoggingConfigBuilder {

    LoggingConfigBuilder setRootLevel(Level level);

    /**
     * Per-category levels are edited through a separate builder, keyed by category name.
     */
    LevelBuilder levelBuilder();

    LoggingConfigBuilder logToFile(Path file);

    LoggingConfigBuilder logToRollingFile(Path file);

    LoggingConfigBuilder disableStdStreams();

    interface LevelBuilder {

        LevelBuilder setLevel(String category, Level level);

        LevelBuilder removeLevel(String category);

        LevelBuilder clearLevels();
    }
}
