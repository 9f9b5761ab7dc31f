/*
 * Works out where the rolling log file lives, either from the directory settings or from a file
 * path. The result is an immutable value compared by its two strings.
 */
package com.torronix.logging.init;

import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.util.Objects;

/**
 * Where the log file goes: a directory and a base name ("app" gives app.log, rolled into
 * app-DATE-N.log.gz). The appender always rolls, so a plain file and a rolling file end up alike.
 */
public final class LogFileLocation {

    /**
     * The directory for the default location: the system property {@code logging.dir}, else the
     * environment variable {@code LOG_DIR}.
     */
    private static final String DIR_PROPERTY = "logging.dir";
    private static final String DIR_ENV = "LOG_DIR";
    /**
     * Base name of the default location, which gives app.log.
     */
    private static final String DEFAULT_BASE_NAME = "app";

    /**
     * The file name without its .log suffix.
     */
    public final String baseName;
    public final String directory;

    private LogFileLocation(String baseName, String directory) {
        this.baseName = baseName;
        this.directory = directory;
    }

    /**
     * The location named by {@code logging.dir} or {@code LOG_DIR}; null (console only) when
     * neither is set.
     */
    @Nullable
    public static LogFileLocation defaultLocation() {
        // getProperty returns the LOG_DIR value only when the property is unset, so a set property
        // wins; an empty property therefore gives null even when LOG_DIR is set.
        String dir = System.getProperty(DIR_PROPERTY, System.getenv(DIR_ENV));
        // The directory is kept as given and is not made absolute.
        return dir == null || dir.isEmpty() ? null : new LogFileLocation(DEFAULT_BASE_NAME, dir);
    }

    public static LogFileLocation forFile(Path file) {
        // forFile and forRollingFile build the same value through of.
        return of(file);
    }

    public static LogFileLocation forRollingFile(Path file) {
        return of(file);
    }

    private static LogFileLocation of(Path file) {
        Path absolute = file.toAbsolutePath();
        String name = absolute.getFileName().toString();
        // /var/log/svc/api.log gives base name api in /var/log/svc, while api.txt keeps its full
        // name as base name. A relative path is first resolved against the working directory.
        String baseName = name.endsWith(".log") ? name.substring(0, name.length() - ".log".length()) : name;
        return new LogFileLocation(baseName, absolute.getParent().toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LogFileLocation that = (LogFileLocation) o;
        // Compares the strings as stored, so the same directory written two ways counts as two
        // different locations.
        return baseName.equals(that.baseName) && directory.equals(that.directory);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseName, directory);
    }
}
