/*
 * Sets admin application JVM memory defaults of 512 heap and 256 off-heap, overriding
 * AppJvmOptions, while the additional options and the include-base-options flag keep their
 * inherited contract.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface AdminAppJvmOptions extends AppJvmOptions, ConfigDefinition<
        AdminAppJvmOptions,
        AdminAppJvmOptionsDefaults,
        AdminAppJvmOptionsDefaults.Builder
        > {

    @Override
    default int getHeapMemory() {
        return 512;
    }

    @Override
    default int getOffHeapMemory() {
        return 256;
    }

    /**
     * The self-typed AppJvmOptions.Builder makes each inherited setter return this Builder for
     * chaining.
     */
    interface Builder extends
            AppJvmOptions.Builder<AdminAppJvmOptions, Builder>,
            BuilderType<AdminAppJvmOptions, AdminAppJvmOptionsDefaults.Builder> {

    }
}
