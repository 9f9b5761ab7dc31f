/*
 * Static entry points that register config bindings with a Guice binder by forwarding to
 * ConfigResult.
 */
package com.torronix.enterprise.config;

import com.google.inject.Binder;

/**
 * Binds config types to the node at a path, through the binders of {@link ConfigResult}.
 */
public final class ConfigBindings {

    /**
     * Binds the type itself (not as Optional) to the node at the path.
     */
    public static <T> void bindConfig(Binder binder, String path, Class<T> type) {
        // Does the same as bindConfigPathOfType.
        ConfigResult.bindConfigPathOfType(binder, path, type);
    }

    /**
     * Binds the type to the node at the path its {@link ConfigPath} names.
     */
    public static <T> void bindConfigPath(Binder binder, Class<T> type) {
        // The path comes from the type's ConfigPath annotation rather than from an argument.
        ConfigResult.bindConfigPath(binder, type);
    }

    public static <T> void bindConfigPathOfType(Binder binder, String path, Class<T> type) {
        ConfigResult.bindConfigPathOfType(binder, path, type);
    }

    /**
     * Not instantiable; only the static methods are used.
     */
    private ConfigBindings() {
    }
}
