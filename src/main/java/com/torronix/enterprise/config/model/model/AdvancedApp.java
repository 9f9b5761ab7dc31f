/*
 * Configures the main application component through AdvancedAppBase with defaults of 3584 heap and
 * 1024 off-heap. It adds a scan payload event stream cache size that defaults to 2048.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface AdvancedApp extends AdvancedAppBase, ConfigDefinition<
        AdvancedApp,
        AdvancedAppModel,
        AdvancedAppModel.Builder
        > {

    @Override
    default int getHeapMemory() {
        return 3584;
    }

    @Override
    default int getOffHeapMemory() {
        return 1024;
    }

    @Labels(values = "The amount of memory for the scan payload event stream cache")
    default int getScanPayloadCacheSize() {
        return 2048;
    }

    interface Builder extends
            AdvancedAppBase.Builder<AdvancedApp, Builder>,
            BuilderType<AdvancedApp, AdvancedAppModel.Builder> {

        /**
         * This setter is declared here rather than in AdvancedAppBase.Builder, so only this
         * component's builder exposes the cache size.
         */
        Builder setScanPayloadCacheSize(int scanPayloadCacheSize);

    }

}
