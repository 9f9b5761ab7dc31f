/*
 * Wraps a Block in a JVM shutdown hook thread and returns a handle that unregisters it.
 */
package com.torronix.logging.init;

import org.slf4j.LoggerFactory;

import ratpack.func.Block;

/**
 * Runs code when the JVM shuts down.
 */
public final class ShutdownHooks {

    /**
     * Registers the block as a JVM shutdown hook. Closing the returned handle removes the hook
     * again (while the JVM is already shutting down, closing does nothing).
     */
    public static AutoCloseable register(Block block) {
        Thread hook = new Thread(() -> {
            try {
                block.execute();
            } catch (Exception e) {
                LoggerFactory.getLogger(ShutdownHooks.class).warn("Shutdown hook failed", e);
            }
        }, "shutdown-hook");
        Runtime.getRuntime().addShutdownHook(hook);
        return () -> {
            try {
                // Returns false without throwing when the hook was already removed, so closing
                // twice is harmless.
                Runtime.getRuntime().removeShutdownHook(hook);
            } catch (IllegalStateException alreadyShuttingDown) {
                // the hook is running or has run
            }
        };
    }

    private ShutdownHooks() {
    }
}
