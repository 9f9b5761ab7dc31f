/*
 * Groups chain actions into Guice multibound sets, each keyed by a set type, and applies them to a
 * Ratpack chain in a stable order. Modules call bindHandler once per member, or bindHandlerSet to
 * declare a set that may stay empty. The code that owns the chain then passes the injected set to
 * executeHandlers, which sorts the members by sortKey and runs each one against the same chain.
 */
package com.torronix.ratpack.handlers;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;
import com.torronix.obfuscation.ObfuscationControl;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import ratpack.func.Action;
import ratpack.handling.Chain;

/**
 * A group of Ratpack handlers that is added to a chain.
 * Handler sets are applied in the order of their class names.
 */
public interface HandlerSet extends Action<Chain> {

    /**
     * Binds a handler as a member of a handler set.
     */
    static <HS extends HandlerSet> void bindHandler(Binder binder, Class<HS> handlerSetType, Class<? extends HS> handlerClass) {
        // Ordering depends on the class name, so the handler class is checked here, with a message
        // that says why.
        ObfuscationControl.requireClassName(handlerClass, () -> handlerClass.getName() + " is a handler set, which are ordered by class name");

        Multibinder.newSetBinder(binder, handlerSetType)
            .addBinding()
            .to(handlerClass);
    }

    /**
     * Declares the set binding, so that the set can be injected even when no handler is bound to it.
     */
    static <HS extends HandlerSet> void bindHandlerSet(Binder binder, Class<HS> handlerSetType) {
        Multibinder.newSetBinder(binder, handlerSetType);
    }

    static <HS extends HandlerSet> void executeHandlers(Chain chain, Set<HS> handlers) throws Exception {
        // Set iteration order is unspecified, so sorting keeps the route order repeatable; an
        // empty set adds nothing to the chain.
        List<HS> ordered = handlers.stream()
            .sorted(Comparator.comparing((hs) -> hs.sortKey()))
            .collect(Collectors.toList());

        for (HS h : ordered) {
            h.execute(chain);
        }
    }

    // Simple class name followed by the fully qualified class name
    default String sortKey() {
        // For example, a class named Alpha sorts before one named Beta whatever their packages
        // are; for equal simple names, the package part decides.
        return getClass().getSimpleName() + getClass().getName();
    }

}
