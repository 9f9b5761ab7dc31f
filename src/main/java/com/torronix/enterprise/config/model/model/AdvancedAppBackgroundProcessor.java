/*
 * Gives the background processor the shared AdvancedAppBase contract with defaults of 3584 heap
 * and 1024 off-heap. Its Builder adds nothing beyond the shared setters and the BuilderType
 * binding.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface AdvancedAppBackgroundProcessor extends AdvancedAppBase, ConfigDefinition<
        AdvancedAppBackgroundProcessor,
        AdvancedAppBackgroundProcessorModel,
        AdvancedAppBackgroundProcessorModel.Builder
        > {

    @Override
    default int getHeapMemory() {
        return 3584;
    }

    @Override
    default int getOffHeapMemory() {
        return 1024;
    }

    /**
     * Passing Builder as the self type makes the inherited setters return this builder.
     */
    interface Builder extends
            AdvancedAppBase.Builder<AdvancedAppBackgroundProcessor, Builder>,
            BuilderType<AdvancedAppBackgroundProcessor, AdvancedAppBackgroundProcessorModel.Builder> {

    }

}
