/*
 * Specializes the shared JVM option contract for the build scan application, overriding the heap
 * default with 3072 and the off-heap default with 768. Its Builder joins the AppJvmOptions builder
 * contract with the generic BuilderType.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface BuildScanAppJvmOptions extends AppJvmOptions, ConfigDefinition<BuildScanAppJvmOptions, BuildScanAppJvmOptionsDefaults, BuildScanAppJvmOptionsDefaults.Builder> {
    @Override
    default int getHeapMemory() {
        return 3072;
    }

    @Override
    default int getOffHeapMemory() {
        return 768;
    }

    interface Builder extends AppJvmOptions.Builder<BuildScanAppJvmOptions, BuildScanAppJvmOptions.Builder>, BuilderType<BuildScanAppJvmOptions, BuildScanAppJvmOptionsDefaults.Builder> {
    }
}
