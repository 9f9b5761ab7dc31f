/*
 * Guice wiring for the browser security handler: installs the CSP module and config support, binds
 * BrowserSecurityConfig to its configured path, and binds the handler.
 */
package com.torronix.ratpack.browsersecurity;

import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.browsersecurity.csp.ContentSecurityPolicyModule;

public class BrowserSecurityModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new ContentSecurityPolicyModule());

        install(new ConfigModule());
        ConfigBindings.bindConfigPath(binder(), BrowserSecurityConfig.class);

        bind(BrowserSecurityHandler.class);
    }
}
