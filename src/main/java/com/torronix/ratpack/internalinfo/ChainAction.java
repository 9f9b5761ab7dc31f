/*
 * Extension point for secured info routes. register adds an implementation class to a Guice set
 * that any number of modules can contribute to.
 */
package com.torronix.ratpack.internalinfo;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import ratpack.func.Action;
import ratpack.handling.Chain;

/**
 * Routes mounted under {@code info/secure}, behind the internal info authentication.
 */
public interface ChainAction extends Action<Chain> {

    static void register(Binder binder, Class<? extends ChainAction> type) {
        Multibinder.newSetBinder(binder, ChainAction.class).addBinding().to(type);
    }
}
