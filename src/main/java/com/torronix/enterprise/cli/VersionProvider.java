/*
 * Supplies picocli's version text from the classpath resource /version.txt, decoded as UTF-8 and
 * trimmed of surrounding whitespace, as a single entry.
 */
package com.torronix.enterprise.cli;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import picocli.CommandLine;

public final class VersionProvider implements CommandLine.IVersionProvider {

    @Override
    public String[] getVersion() throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream is = getClass().getResource("/version.txt").openStream()) {
            byte[] bytes = is.readAllBytes();
            return new String[]{new String(bytes, StandardCharsets.UTF_8).trim()};
        }
    }

}
