/*
 * Static helper that looks for version.txt in a given base directory and returns its UTF-8 text
 * with surrounding whitespace removed, falling back to "unknown" when the file is absent.
 */
package com.torronix.ratpack.appmeta.version;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the app's version from the file {@code version.txt} in the base dir.
 */
public final class VersionReader {

    public static final String VERSION_FILE = "version.txt";

    /**
     * The trimmed content of the version file, or "unknown" when there is none.
     */
    public static String read(Path baseDir) {
        Path file = baseDir.resolve(VERSION_FILE);
        // An absent file is not an error; a file that exists but cannot be read is, and it
        // surfaces as an unchecked exception.
        if (!Files.exists(file)) {
            return "unknown";
        }
        try {
            // trim drops a trailing newline, so a file holding "1.4.0" plus a newline yields
            // "1.4.0".
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private VersionReader() {
    }
}
