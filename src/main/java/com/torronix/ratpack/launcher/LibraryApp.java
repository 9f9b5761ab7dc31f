/*
 * Defines the library application by overriding the launcher's hooks for the name, default port,
 * module and routes. main builds it and hands the arguments to start.
 */
package com.torronix.ratpack.launcher;

import com.google.inject.Module;
import com.google.inject.util.Modules;
import com.torronix.ratpack.auth.oidc.OidcModule;
import com.torronix.ratpack.browsersecurity.csp.CspReportHandler;
import com.torronix.ratpack.http.trustedlocal.TrustedLocalModule;
import com.torronix.ratpack.notifyadmin.NotifyAdminModule;
import com.torronix.ratpack.ping.PingModule;
import com.torronix.ratpack.ping.PingRoutes;
import com.torronix.ratpack.session.SessionStorageType;

import ratpack.handling.Chain;

/**
 * The library's start: the app module with in-memory sessions, the trusted-local requests, admin
 * notifications and OIDC login; the common handlers of {@link HandlerChains}, and the ping and CSP
 * report routes. Its config is {@code library-conf.yaml}
 * (found on the classpath, it also marks the base dir), system properties {@code library.*},
 * environment variables {@code LIBRARY_*} and {@code key=value} arguments; the port is 5050 unless
 * {@code PORT} or {@code server.port} says otherwise.
 */
public final class LibraryApp extends AppLauncher {

    @Override
    protected String getAppName() {
        return "library";
    }

    @Override
    protected int getPort() {
        return 5050;
    }

    @Override
    protected Module getAppModule() {
        // Combined into one module, so a key bound by two of these modules makes injector creation
        // fail rather than letting one binding win.
        return Modules.combine(
            new AppModule(SessionStorageType.MEMORY),
            new PingModule(),
            new TrustedLocalModule(),
            new NotifyAdminModule(),
            new OidcModule()
        );
    }

    @Override
    protected void configureRoutes(Chain chain) throws Exception {
        // Common handlers are added first, so they run ahead of the ping and CSP report routes.
        // Each inserted action class is obtained from the server registry.
        HandlerChains.configureHandlers(chain);
        chain
            .insert(PingRoutes.class)
            .insert(CspReportHandler.class);
    }

    public static void main(String[] args) {
        new LibraryApp().start(args);
    }
}
