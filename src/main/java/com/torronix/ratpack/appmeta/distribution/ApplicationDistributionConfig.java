/*
 * Describes the configuration read from the /appDistribution path. Its only setting is the
 * distribution, and the generated immutable type and its builder back it.
 */
package com.torronix.ratpack.appmeta.distribution;

import com.torronix.enterprise.config.ConfigPath;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
@ConfigPath("/appDistribution")
public interface ApplicationDistributionConfig extends ConfigDefinition<ApplicationDistributionConfig, ImmutableApplicationDistributionConfig, ImmutableApplicationDistributionConfig.ImmutableBuilder> {

    /**
     * The generated immutable type falls back to this default when its builder has no value. A
     * config without a distribution entry therefore yields HelmCluster.
     */
    default ApplicationDistribution getDistribution() {
        return ApplicationDistribution.HelmCluster;
    }

    interface Builder extends BuilderType<ApplicationDistributionConfig, ImmutableApplicationDistributionConfig.ImmutableBuilder> {
    }
}
