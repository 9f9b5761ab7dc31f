/*
 * Holds the JVM option sets for only four components: build scans, build cache, admin and
 * distribution broker. There is no build cache node or app entry, unlike JvmOptions. Each getter
 * falls back to its Defaults class, and instances are built through JvmOptionsSupport_1's builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * Java Virtual Machine (JVM) options for the elements of Gradle Enterprise.
 */
@Keep
@ConfigStyle
public interface JvmOptions_1 extends ConfigDefinition<JvmOptions_1, JvmOptionsSupport_1, JvmOptionsSupport_1.JvmOptionsBuilder_1> {

    default BuildScanAppJvmOptions getBuildScans() {
        return BuildScanAppJvmOptionsDefaults.defaultValue();
    }

    default BuildCacheAppJvmOptions getBuildCache() {
        return BuildCacheAppJvmOptionsDefaults.defaultValue();
    }

    default AdminAppJvmOptions getAdmin() {
        return AdminAppJvmOptionsDefaults.defaultValue();
    }

    default DistributionBrokerAppJvmOptions getDistributionBroker() {
        return DistributionBrokerAppJvmOptionsDefaults.defaultValue();
    }

    interface Builder extends BuilderType<JvmOptions_1, JvmOptionsSupport_1.JvmOptionsBuilder_1> {}

}
