/*
 * Specializes the shared JVM option contract for the build cache application, overriding the heap
 * and off-heap defaults with 1024 and 768. Its Builder joins the AppJvmOptions builder contract
 * with the generic BuilderType.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface BuildCacheAppJvmOptions extends AppJvmOptions, ConfigDefinition<BuildCacheAppJvmOptions, BuildCacheAppJvmOptionsDefaults, BuildCacheAppJvmOptionsDefaults.Builder> {
    @Override
    default int getHeapMemory() {
        return 1024;
    }

    @Override
    default int getOffHeapMemory() {
        return 768;
    }

    interface Builder extends AppJvmOptions.Builder<BuildCacheAppJvmOptions, BuildCacheAppJvmOptions.Builder>, BuilderType<BuildCacheAppJvmOptions, BuildCacheAppJvmOptionsDefaults.Builder> {
    }
}
