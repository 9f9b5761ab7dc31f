/*
 * Installs BindingScopes.SCOPE as the scope for bindings marked with BindingScoped.
 */
package com.torronix.guice.binding;

import com.torronix.guice.GuiceModule;

public final class ScopeBindingModule extends GuiceModule {
    @Override
    protected void configure() {
        bindScope(BindingScoped.class, BindingScopes.SCOPE);
    }
}
