/*
 * Groups the advanced settings for four components: the app, its background processor, the
 * built-in build cache node and the distribution broker. Each default getter returns the result of
 * the matching Model type's create().
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface Advanced extends ConfigDefinition<
        Advanced,
        AdvancedBuilder,
        AdvancedBuilder.Builder
        > {

    default AdvancedApp getApp() {
        return AdvancedAppModel.create();
    }

    default AdvancedAppBackgroundProcessor getAppBackgroundProcessor() {
        return AdvancedAppBackgroundProcessorModel.create();
    }

    default AdvancedBuiltInBuildCacheNode getBuildCacheNode() {
        return AdvancedBuiltInBuildCacheNodeModel.create();
    }

    default AdvancedDistributionBroker getDistributionBroker() {
        return AdvancedDistributionBrokerModel.create();
    }

    /**
     * Empty apart from the BuilderType binding, so the four sections are set through the builder
     * type named in the generic arguments.
     */
    interface Builder extends
            BuilderType<Advanced, AdvancedBuilder.Builder> {

    }

}
