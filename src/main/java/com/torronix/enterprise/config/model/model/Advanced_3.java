/*
 * Groups advanced settings for three components: the app, the built-in build cache node and the
 * distribution broker. Each defaults to its Model type's create(). Unlike Advanced, it has no
 * background processor section. Its Builder only binds to Advanced_3Model.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface Advanced_3 extends ConfigDefinition<
        Advanced_3,
        Advanced_3Model,
        Advanced_3Model.Builder
        > {

    default AdvancedApp getApp() {
        return AdvancedAppModel.create();
    }

    default AdvancedBuiltInBuildCacheNode getBuildCacheNode() {
        return AdvancedBuiltInBuildCacheNodeModel.create();
    }

    default AdvancedDistributionBroker getDistributionBroker() {
        return AdvancedDistributionBrokerModel.create();
    }

    interface Builder extends BuilderType<Advanced_3, Advanced_3Model.Builder> {

    }

}
