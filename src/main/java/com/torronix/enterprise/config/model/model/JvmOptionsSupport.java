/*
 * Static factories for JvmOptions, all built through Models from the interface, with one setter
 * for the JVM options of each application.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link JvmOptions}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class JvmOptionsSupport implements JvmOptions {

    /**
     * Private, so the class is never instantiated.
     */
    private JvmOptionsSupport() {
    }

    /**
     * Builds with no setter called; create and defaultValue return this.
     */
    public static JvmOptions defaults() {
        return builder().build();
    }

    public static JvmOptions create() {
        return defaults();
    }

    public static JvmOptions defaultValue() {
        return defaults();
    }

    public static JvmOptions copyOf(JvmOptions instance) {
        return Models.copyOf(JvmOptions.class, instance);
    }

    public static JvmOptionsBuilder builder() {
        return Models.builder(JvmOptionsBuilder.class, JvmOptions.class);
    }

    /**
     * Takes a new builder first, then passes instance to its from method.
     */
    public static JvmOptionsBuilder toBuilder(JvmOptions instance) {
        return builder().from(instance);
    }

    /**
     * Has buildCacheNode and app setters that the _1 builder lacks.
     */
    public interface JvmOptionsBuilder extends JvmOptions.Builder {
        JvmOptionsBuilder buildScans(BuildScanAppJvmOptions value);
        JvmOptionsBuilder buildCache(BuildCacheAppJvmOptions value);
        JvmOptionsBuilder buildCacheNode(BuiltInBuildCacheNodeJvmOptions value);
        JvmOptionsBuilder admin(AdminAppJvmOptions value);
        JvmOptionsBuilder distributionBroker(DistributionBrokerAppJvmOptions value);
        JvmOptionsBuilder app(EnterpriseAppJvmOptions value);
    }
}
