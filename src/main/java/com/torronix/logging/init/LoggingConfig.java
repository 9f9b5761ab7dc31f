/*
 * Holds immutable logging settings, a root level, per-category levels, an optional log file
 * location and whether console output is off, and creates them only through build. build lets a
 * customizer edit a private Builder that starts from defaults read from system properties, then
 * rejects a result with no destination. Instances compare by value across all four fields.
 */
package com.torronix.logging.init;

import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.logging.log4j.Level;

public final class LoggingConfig {

    static final String PACKAGE_PREFIX = "logging.";
    /**
     * System properties named logging.level.<category> add category levels, and logging.level.root
     * supplies the root level.
     */
    private static final String LEVEL_PREFIX = "logging.level.";

    final Level rootLevel;
    final Map<String, Level> levels;
    @Nullable
    final LogFileLocation fileLocation;

    /**
     * True means no console appenders are created.
     */
    final boolean noStdStreams;

    private LoggingConfig(Level rootLevel, Map<String, Level> levels, @Nullable LogFileLocation fileLocation, boolean noStdStreams) {
        this.rootLevel = rootLevel;
        this.levels = levels;
        this.fileLocation = fileLocation;
        this.noStdStreams = noStdStreams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoggingConfig that = (LoggingConfig) o;
        return noStdStreams == that.noStdStreams && rootLevel.equals(that.rootLevel) && levels.equals(that.levels) && Objects.equals(fileLocation, that.fileLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rootLevel, levels, fileLocation, noStdStreams);
    }

    public static LoggingConfig build(Consumer<? super LoggingConfigBuilder> customizer) {
        Builder builder = new Builder();
        customizer.accept(builder);
        // With the console disabled and no file location, no appender would remain, so the build
        // fails.
        if (builder.fileLocation == null && builder.noStdStreams) {
            throw new IllegalStateException("Logging config has no logging destinations");
        }
        // The levels map is exposed through a read-only view in its insertion order.
        return new LoggingConfig(builder.rootLevel, Collections.unmodifiableMap(builder.levels), builder.fileLocation, builder.noStdStreams);
    }

    private static final class Builder implements LoggingConfigBuilder {

        /**
         * Each Builder reads the built-in and system property levels afresh, and every
         * levelBuilder view edits this same map.
         */
        private final Map<String, Level> levels = defaultLevels();
        private boolean noStdStreams;
        @Nullable
        private LogFileLocation fileLocation = LogFileLocation.defaultLocation();
        /**
         * An unset or unrecognized logging.level.root falls back to WARN.
         */
        private Level rootLevel = Level.toLevel(System.getProperty(LEVEL_PREFIX + "root"), Level.WARN);

        @Override
        public LoggingConfigBuilder setRootLevel(Level level) {
            this.rootLevel = level;
            return this;
        }

        @Override
        public LoggingConfigBuilder.LevelBuilder levelBuilder() {
            return new LoggingConfigBuilder.LevelBuilder() {

                @Override
                public LoggingConfigBuilder.LevelBuilder setLevel(String category, Level level) {
                    levels.put(category, level);
                    return this;
                }

                @Override
                public LoggingConfigBuilder.LevelBuilder removeLevel(String category) {
                    levels.remove(category);
                    return this;
                }

                @Override
                public LoggingConfigBuilder.LevelBuilder clearLevels() {
                    // Clears the built-in and system property entries too.
                    levels.clear();
                    return this;
                }
            };
        }

        @Override
        public LoggingConfigBuilder logToFile(Path file) {
            // A later logToFile or logToRollingFile call replaces the location, including the
            // default one.
            this.fileLocation = LogFileLocation.forFile(file);
            return this;
        }

        @Override
        public LoggingConfigBuilder logToRollingFile(Path file) {
            this.fileLocation = LogFileLocation.forRollingFile(file);
            return this;
        }

        @Override
        public LoggingConfigBuilder disableStdStreams() {
            // Nothing in the builder turns the console back on once this is set.
            this.noStdStreams = true;
            return this;
        }
    }

    /**
     * Starts from a built-in category table in insertion order, then adds one entry per
     * logging.level.* system property. A property naming a built-in category replaces its level
     * but keeps its position, e.g. logging.level.ratpack=DEBUG makes ratpack DEBUG.
     */
    private static Map<String, Level> defaultLevels() {
        Map<String, Level> defaults = new LinkedHashMap<>();
        defaults.put("org.jooq.Constants", Level.OFF);
        defaults.put("org.flywaydb.core.internal.dbsupport.JdbcTemplate", Level.ERROR);
        defaults.put("org.flywaydb.core.api.Location", Level.ERROR);
        defaults.put("com.zaxxer.hikari.pool.HikariPool", Level.WARN);
        defaults.put("com.zaxxer.hikari.HikariDataSource", Level.WARN);
        defaults.put("com.zaxxer.hikari.util.DriverDataSource", Level.ERROR);
        defaults.put("com.github.benmanes.caffeine.cache.LocalAsyncCache", Level.OFF);
        defaults.put("com.torronix", Level.INFO);
        defaults.put("ratpack", Level.INFO);
        // Applied after the built-ins, so they override them; e.g.
        // -Dlogging.level.com.gradle=DEBUG sets com.torronix to DEBUG, and unrecognized values
        // become INFO.
        System.getProperties().stringPropertyNames().stream()
            .filter(key -> key.startsWith(LEVEL_PREFIX))
            .forEach(key -> defaults.put(key.substring(LEVEL_PREFIX.length()), Level.toLevel(System.getProperty(key), Level.INFO)));
        return defaults;
    }
}
