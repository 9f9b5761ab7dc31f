/*
 * Specializes the shared JVM option contract for the built-in build cache node, overriding the
 * heap and off-heap defaults with 1024 and 768, the same values as the build cache application.
 * Its Builder joins the AppJvmOptions builder contract with the generic BuilderType.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface BuiltInBuildCacheNodeJvmOptions extends AppJvmOptions, ConfigDefinition<BuiltInBuildCacheNodeJvmOptions, BuiltInBuildCacheNodeJvmOptionsDefaults, BuiltInBuildCacheNodeJvmOptionsDefaults.Builder> {
    @Override
    default int getHeapMemory() {
        return 1024;
    }

    @Override
    default int getOffHeapMemory() {
        return 768;
    }

    interface Builder extends AppJvmOptions.Builder<BuiltInBuildCacheNodeJvmOptions, BuiltInBuildCacheNodeJvmOptions.Builder>, BuilderType<BuiltInBuildCacheNodeJvmOptions, BuiltInBuildCacheNodeJvmOptionsDefaults.Builder> {
    }
}
