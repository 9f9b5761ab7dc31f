/*
 * Extension point for public info routes. bindEndpoint adds an implementation class to a Guice set
 * shared by all contributing modules.
 */
package com.torronix.ratpack.internalinfo;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import ratpack.func.Action;
import ratpack.handling.Chain;

/**
 * Routes mounted under {@code info}, open to everyone.
 */
public interface InfoEndpoint extends Action<Chain> {

    static void bindEndpoint(Binder binder, Class<? extends InfoEndpoint> type) {
        Multibinder.newSetBinder(binder, InfoEndpoint.class).addBinding().to(type);
    }
}
