/*
 * Wires admin notifications: installs config support, binds the /email and /adminNotifications
 * config sections to their classes, binds the sender, the AdminNotifications implementation and
 * the test handler, and registers an endpoint that mounts that handler.
 */
package com.torronix.ratpack.notifyadmin;

import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.email.EmailConfig;
import com.torronix.ratpack.email.EmailSender;
import com.torronix.ratpack.internalinfo.ChainAction;

import javax.inject.Inject;

import ratpack.handling.Chain;

/**
 * Admin notifications by email, and {@code info/secure/admin-notification-test}, which sends a
 * test notification (the admin CLI's {@code system test-notification} calls it).
 */
public final class NotifyAdminModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        ConfigBindings.bindConfig(binder(), "/email", EmailConfig.class);
        ConfigBindings.bindConfig(binder(), "/adminNotifications", AdminNotificationEmailConfig.class);
        bind(EmailSender.class);
        // Code that injects AdminNotifications gets AdminNotificationService.
        bind(AdminNotifications.class).to(AdminNotificationService.class);
        bind(TestNotificationHandler.class);
        ChainAction.register(binder(), TestNotificationEndpoint.class);
    }

    static final class TestNotificationEndpoint implements ChainAction {
        private final TestNotificationHandler handler;

        @Inject
        TestNotificationEndpoint(TestNotificationHandler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Chain chain) {
            // Only GET matches here; the full path depends on the chain that ChainAction passes
            // in.
            chain.get("admin-notification-test", handler);
        }
    }
}
