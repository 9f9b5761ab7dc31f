/*
 * Declares the built-in build cache settings, with defaults for SSL to untrusted nodes and for the
 * storage reserved in megabytes.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface BuildCache extends ConfigDefinition<BuildCache, BuildCacheBuilder, BuildCacheBuilder.Builder> {
    /**
     * Read by getStorageSize as its default, which that getter's label gives as 10000 megabytes.
     */
    int DEFAULT_STORAGE_SIZE_MB = 10000;

    /**
     * Stays off unless a configuration sets it to true.
     */
    @Labels("Allow communication with nodes running over untrusted SSL")
    default boolean getAllowUntrustedNodeSsl() {
        return false;
    }

    @Labels("Total amount of storage in megabytes reserved for the Built-in Build Cache")
    default int getStorageSize() {
        return DEFAULT_STORAGE_SIZE_MB;
    }

    interface Builder extends BuilderType<BuildCache, BuildCacheBuilder.Builder> {
    }
}
