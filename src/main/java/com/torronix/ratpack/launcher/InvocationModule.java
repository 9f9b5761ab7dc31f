/*
 * Installs the launcher's core modules and exposes this launch's config provider and invocation to
 * the injector. Both values are provided as the actual values of Guice optional bindings. The
 * BindingContributor set is declared so that it can be injected even when no module adds to it.
 */
package com.torronix.ratpack.launcher;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.ProvidesIntoOptional;
import com.torronix.enterprise.config.ConfigProvider;
import com.torronix.ratpack.apppath.AppPathModule;
import com.torronix.ratpack.confighealth.ConfigHealthModule;
import com.torronix.ratpack.error.ErrorHandlingModule;
import com.torronix.ratpack.exec.cancel.CancellationModule;
import com.torronix.ratpack.exec.monitoring.ExecutionMonitoringModule;
import com.torronix.ratpack.exec.shutdown.ShutdownModule;
import com.torronix.ratpack.launcher.binding.BindingContributor;
import com.torronix.ratpack.launcher.execution.ExecutionContextModule;
import com.torronix.ratpack.launcher.invocation.ApplicationDefaultsModule;
import com.torronix.ratpack.launcher.invocation.Invocation;
import com.torronix.ratpack.launcher.request.RequestLifecycleModule;
import com.torronix.ratpack.exec.logging.LoggingModule;
import com.torronix.ratpack.metrics.tracking.TrackedOperationsModule;

import ratpack.handling.RequestId;

final class InvocationModule extends AbstractModule {
    /**
     * Created once and reused for every request without the header.
     */
    private static final RequestId EMPTY_REQUEST_ID = RequestId.of("");
    /**
     * The config provider for this launch, returned by provideBinder.
     */
    private final ConfigProvider binder;
    private final Invocation invocation;

    InvocationModule(ConfigProvider binder, Invocation invocation) {
        this.binder = binder;
        this.invocation = invocation;
    }

    @Override
    protected void configure() {
        install(new ApplicationDefaultsModule());
        install(new AppPathModule());
        install(new LoggingModule());
        install(new CancellationModule());
        install(new ExecutionMonitoringModule());
        install(new ConfigHealthModule());
        install(new ShutdownModule());
        install(new ErrorHandlingModule());
        install(new RequestLifecycleModule());
        install(new ExecutionContextModule());
        install(new TrackedOperationsModule());

        // Uses the X-Request-Id header, falling back to an empty id
        bind(RequestId.Generator.class).toInstance(RequestId.Generator.header("X-Request-Id", request -> EMPTY_REQUEST_ID));

        // Declaring the set with no elements means injecting Set<BindingContributor> yields an
        // empty set rather than failing when nothing contributes.
        Multibinder.newSetBinder(binder(), BindingContributor.class);
    }

    /**
     * ACTUAL sets the value of the optional binding for ConfigProvider, taking precedence over any
     * default another module supplies.
     */
    @ProvidesIntoOptional(ProvidesIntoOptional.Type.ACTUAL)
    ConfigProvider provideBinder() {
        return binder;
    }

    @ProvidesIntoOptional(ProvidesIntoOptional.Type.ACTUAL)
    Invocation provideInvocation() {
        return invocation;
    }
}
