/*
 * Static factories for JvmOptions_1, all built through Models from the interface, with setters for
 * four applications' JVM options.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link JvmOptions_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class JvmOptionsSupport_1 implements JvmOptions_1 {

    /**
     * Private, so the class is never instantiated.
     */
    private JvmOptionsSupport_1() {
    }

    /**
     * Builds with nothing set; create and defaultValue delegate here.
     */
    public static JvmOptions_1 defaults() {
        return builder().build();
    }

    public static JvmOptions_1 create() {
        return defaults();
    }

    public static JvmOptions_1 defaultValue() {
        return defaults();
    }

    public static JvmOptions_1 copyOf(JvmOptions_1 instance) {
        return Models.copyOf(JvmOptions_1.class, instance);
    }

    public static JvmOptionsBuilder_1 builder() {
        return Models.builder(JvmOptionsBuilder_1.class, JvmOptions_1.class);
    }

    /**
     * Takes a new builder first, then passes instance to its from method.
     */
    public static JvmOptionsBuilder_1 toBuilder(JvmOptions_1 instance) {
        return builder().from(instance);
    }

    /**
     * Offers buildScans, buildCache, admin and distributionBroker but no buildCacheNode or app
     * setter.
     */
    public interface JvmOptionsBuilder_1 extends JvmOptions_1.Builder {
        JvmOptionsBuilder_1 buildScans(BuildScanAppJvmOptions value);
        JvmOptionsBuilder_1 buildCache(BuildCacheAppJvmOptions value);
        JvmOptionsBuilder_1 admin(AdminAppJvmOptions value);
        JvmOptionsBuilder_1 distributionBroker(DistributionBrokerAppJvmOptions value);
    }
}
