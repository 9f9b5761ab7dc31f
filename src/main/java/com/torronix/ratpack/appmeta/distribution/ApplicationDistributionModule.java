/*
 * Binds ApplicationDistributionConfig to its config path and exposes its distribution as a
 * directly injectable ApplicationDistribution.
 */
package com.torronix.ratpack.appmeta.distribution;

import com.google.inject.Provides;
import com.torronix.enterprise.config.ConfigResult;
import com.torronix.guice.GuiceModule;

public final class ApplicationDistributionModule extends GuiceModule {

    @Override
    protected void configure() {
        ConfigResult.bindConfigPath(binder(), ApplicationDistributionConfig.class);
    }

    /**
     * The method is unscoped, so each injection calls getDistribution on the injected config
     * again.
     */
    @Provides
    ApplicationDistribution provideDistribution(ApplicationDistributionConfig conf) {
        return conf.getDistribution();
    }

}
