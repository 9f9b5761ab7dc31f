/*
 * Resolves the three rotation limits from a properties object and an environment map as strings,
 * which are not checked here.
 */
package com.torronix.logging.init;

import java.util.Map;
import java.util.Properties;

/**
 * Limits of the rolling log file, in log4j's notation: the size at which the file rolls, the age
 * and the total size after which rolled files are deleted. Each comes from a system property
 * ({@code logging.rotation.maxFileSize}, {@code .maxAge}, {@code .maxTotalSize}), else an
 * environment variable ({@code LOG_MAX_FILE_SIZE}, {@code LOG_MAX_AGE}, {@code LOG_MAX_TOTAL_SIZE}),
 * else a default.
 */
public final class RotationSettings {

    public final String maxFileSize;
    public final String maxAge;
    public final String maxTotalSize;

    private RotationSettings(String maxFileSize, String maxAge, String maxTotalSize) {
        this.maxFileSize = maxFileSize;
        this.maxAge = maxAge;
        this.maxTotalSize = maxTotalSize;
    }

    /**
     * Both sources are taken as arguments, so any map and any properties can be passed in.
     */
    public static RotationSettings fromEnvironment(Map<String, String> env, Properties props) {
        return new RotationSettings(
            setting(env, props, "maxFileSize", "LOG_MAX_FILE_SIZE", "100 MB"),
            setting(env, props, "maxAge", "LOG_MAX_AGE", "30d"),
            setting(env, props, "maxTotalSize", "LOG_MAX_TOTAL_SIZE", "1 GB")
        );
    }

    private static String setting(Map<String, String> env, Properties props, String name, String envName, String defaultValue) {
        // The environment value is only getProperty's fallback, so a set property wins even when
        // it is empty; an empty result then falls to the default. With neither set, maxFileSize is
        // 100 MB.
        String value = props.getProperty("logging.rotation." + name, env.get(envName));
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
