/*
 * Reconfigures log4j at most once per loaded class, guarded by a static flag.
 */
package com.torronix.logging.init;

import org.apache.logging.log4j.core.config.Configurator;

/**
 * Sets log4j up from the default {@link LoggingConfig}: console output (and a rolling file when
 * {@code logging.dir} or {@code LOG_DIR} names a directory), levels from
 * {@code -Dlogging.level.<category>=LEVEL}.
 */
public final class LoggingInitializer {

    /**
     * Read and written only inside the synchronized method, so concurrent callers still see one
     * configuration applied.
     */
    private static boolean initialized;

    /**
     * Applies the configuration once; later calls do nothing.
     */
    public static synchronized void initialize() {
        if (!initialized) {
            // The empty customizer keeps every default. The flag is set only after reconfigure
            // returns, so if it throws, a later call tries again.
            Configurator.reconfigure(LoggingConfigurator.createConfiguration(LoggingConfig.build(builder -> {
            })));
            initialized = true;
        }
    }

    private LoggingInitializer() {
    }
}
