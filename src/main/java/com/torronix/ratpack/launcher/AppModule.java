/*
 * Binds HttpRequestHandler and installs the feature modules an application needs, covering app
 * path routing, static assets, browser security headers, sessions, health and memory checks,
 * metrics, CSRF, outbound HTTP and event dispatch. The session storage type is the only setting;
 * it is handed to SessionStorageModule, so the caller picks how sessions are stored.
 */
package com.torronix.ratpack.launcher;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.apppath.AppPathModule;
import com.torronix.ratpack.asset.AssetModule;
import com.torronix.ratpack.binding.BindingModule;
import com.torronix.ratpack.browsersecurity.BrowserSecurityModule;
import com.torronix.ratpack.browsersecurity.csp.ContentSecurityPolicyModule;
import com.torronix.ratpack.clientaddress.ClientAddressModule;
import com.torronix.ratpack.core.RatpackModule;
import com.torronix.ratpack.csrf.CsrfModule;
import com.torronix.ratpack.event.EventDispatcherModule;
import com.torronix.ratpack.feature.ReporterFeatureModule;
import com.torronix.ratpack.health.HealthCheckModule;
import com.torronix.ratpack.http.CookieModule;
import com.torronix.ratpack.http.HttpModule;
import com.torronix.ratpack.http.HttpRequestHandler;
import com.torronix.ratpack.http.client.HttpClientModule;
import com.torronix.ratpack.internalinfo.InternalInfoModule;
import com.torronix.ratpack.memmon.MemoryMonitorModule;
import com.torronix.ratpack.metrics.bytebuf.ByteBufMetricsModule;
import com.torronix.ratpack.metrics.jvm.JvmMetricsModule;
import com.torronix.ratpack.metrics.reporter.MetricsReporterModule;
import com.torronix.ratpack.metrics.server.core.ServerMetricsModule;
import com.torronix.ratpack.metrics.requesttiming.RequestTimingModule;
import com.torronix.ratpack.notfound.NotFoundModule;
import com.torronix.ratpack.session.SessionStorageModule;
import com.torronix.ratpack.session.SessionStorageType;
import com.torronix.ratpack.syntherror.SyntheticErrorModule;

public final class AppModule extends GuiceModule {

    /**
     * Chosen by the caller and used only to configure SessionStorageModule.
     */
    private final SessionStorageType sessionStorageType;

    public AppModule(SessionStorageType sessionStorageType) {
        this.sessionStorageType = sessionStorageType;
    }

    @Override
    protected void configure() {
        // An untargeted binding: Guice constructs HttpRequestHandler itself and reports problems
        // with it when the injector is built rather than on first use.
        bind(HttpRequestHandler.class);

        install(new AppPathModule());
        install(new RatpackModule());
        install(new AssetModule());
        install(new BrowserSecurityModule());
        install(new ContentSecurityPolicyModule());
        install(new SyntheticErrorModule());
        install(new CookieModule());
        install(new HttpModule());
        install(new ClientAddressModule());
        // The only module built from constructor state.
        install(new SessionStorageModule(sessionStorageType));
        install(new ReporterFeatureModule());
        install(new HealthCheckModule());
        install(new MemoryMonitorModule());
        install(new InternalInfoModule());
        install(new NotFoundModule());
        // Install order here does not decide which binding wins; Guice treats all installed
        // modules as one set, so two of them binding the same key would clash.
        install(new MetricsReporterModule());
        install(new ServerMetricsModule());
        install(new RequestTimingModule());
        install(new JvmMetricsModule());
        install(new ByteBufMetricsModule());
        install(new CsrfModule());
        install(new HttpClientModule());
        install(new BindingModule());
        install(new EventDispatcherModule());
    }

}
