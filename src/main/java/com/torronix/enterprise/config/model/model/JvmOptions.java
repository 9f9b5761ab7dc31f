/*
 * Groups the JVM option sets for six application components. Each getter falls back to its own
 * Defaults class's defaultValue(), so a configuration may give options for some components and
 * leave the rest unset. Instances are built through JvmOptionsSupport's builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface JvmOptions extends ConfigDefinition<JvmOptions, JvmOptionsSupport, JvmOptionsSupport.JvmOptionsBuilder> {

    /**
     * Every getter follows this pattern: if the option set is not configured, the matching
     * Defaults.defaultValue() supplies it.
     */
    default BuildScanAppJvmOptions getBuildScans() {
        return BuildScanAppJvmOptionsDefaults.defaultValue();
    }

    default BuildCacheAppJvmOptions getBuildCache() {
        return BuildCacheAppJvmOptionsDefaults.defaultValue();
    }

    default BuiltInBuildCacheNodeJvmOptions getBuildCacheNode() {
        return BuiltInBuildCacheNodeJvmOptionsDefaults.defaultValue();
    }

    default AdminAppJvmOptions getAdmin() {
        return AdminAppJvmOptionsDefaults.defaultValue();
    }

    default DistributionBrokerAppJvmOptions getDistributionBroker() {
        return DistributionBrokerAppJvmOptionsDefaults.defaultValue();
    }

    default EnterpriseAppJvmOptions getApp() {
        return EnterpriseAppJvmOptionsDefaults.defaultValue();
    }

    interface Builder extends BuilderType<JvmOptions, JvmOptionsSupport.JvmOptionsBuilder> {}

}
