/*
 * Configures the built-in build cache node through AdvancedAppBase with lower defaults of 1024
 * heap and 768 off-heap, both still subject to the shared minimum of 100. Its Builder only joins
 * the shared setters to the BuilderType binding.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface AdvancedBuiltInBuildCacheNode extends AdvancedAppBase, ConfigDefinition<
        AdvancedBuiltInBuildCacheNode,
        AdvancedBuiltInBuildCacheNodeModel,
        AdvancedBuiltInBuildCacheNodeModel.Builder
        > {

    @Override
    default int getHeapMemory() {
        return 1024;
    }

    @Override
    default int getOffHeapMemory() {
        return 768;
    }

    interface Builder extends
            AdvancedAppBase.Builder<AdvancedBuiltInBuildCacheNode, Builder>,
            BuilderType<AdvancedBuiltInBuildCacheNode, AdvancedBuiltInBuildCacheNodeModel.Builder> {

    }

}
