/*
 * Wires JVM memory monitoring into Guice. It binds the configuration under /jvmMemoryMonitoring,
 * registers JvmMemoryHealthChecks as both a metrics contributor and a health-check provider, and
 * builds monitors from that configuration.
 */
package com.torronix.ratpack.memmon;

import com.google.inject.Provides;
import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.health.checks.HealthCheckProvider;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.MetricsModule;

public final class MemoryMonitorModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        install(new MetricsModule());
        ConfigBindings.bindConfigPathOfType(binder(), "/jvmMemoryMonitoring", JvmMemoryMonitoringConfig.class);
        bind(JvmMemoryHealthChecks.class);
        MetricsContributor.bindProvider(binder(), JvmMemoryHealthChecks.class);
        HealthCheckProvider.bindProvider(binder(), JvmMemoryHealthChecks.class);
        bind(GcNotificationEmitters.class).toInstance(GcNotificationEmitters.DEFAULT);
    }

    /**
     * Unscoped, so each Provider.get call creates a new monitor with its own listeners;
     * JvmMemoryHealthChecks obtains one per start.
     */
    @Provides
    static MemoryMonitor provideMonitor(
        GcNotificationEmitters notificationEmitters,
        JvmMemoryMonitoringConfig config
    ) {
        return new DefaultJvmMemoryMonitor(
            notificationEmitters,
            config.gcHistoryWindow,
            config.gcHistoryWindowFidelity
        );
    }
}
