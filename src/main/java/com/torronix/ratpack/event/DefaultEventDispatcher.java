/*
 * Delivers an event to every listener in the Guice set bound for its listener type. Each listener
 * runs through the event's execute, and ExecOperations.forEach combines the runs into one
 * Operation observed by the cancellation token. The injector provider is cached per concrete event
 * class in a concurrent map, while the set itself is fetched from the provider on each dispatch.
 */
package com.torronix.ratpack.event;

import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provider;
import com.torronix.enterprise.java.cancellation.CancellationToken;
import com.torronix.guice.TypeLiterals;
import com.torronix.ratpack.exec.ExecOperations;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Operation;

@Singleton
final class DefaultEventDispatcher implements EventDispatcher {

    private final Injector injector;
    private final Map<Class<? extends Event<?>>, Provider<? extends Set<?>>> providerCache;

    @Inject
    public DefaultEventDispatcher(Injector injector) {
        this.injector = injector;
        this.providerCache = new ConcurrentHashMap<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Event<L>, L> Operation dispatch(CancellationToken cancellationToken, E event) {
        return ExecOperations.forEach(cancellationToken, listenersFor(event), event::execute);
    }

    private <E extends Event<L>, L> Set<L> listenersFor(E event) {
        return providerFor(event).get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E extends Event<L>, L> Provider<Set<L>> providerFor(E event) {
        final Class eventClass = event.getClass();
        // A plain get serves the cached case. Only a miss reaches computeIfAbsent, which keeps one
        // provider per class even when several threads miss at once.
        Provider<Set<L>> provider = (Provider<Set<L>>) providerCache.get(eventClass);
        if (provider == null) {
            provider = (Provider<Set<L>>) providerCache.computeIfAbsent(eventClass, type -> createProvider(eventClass));
        }
        return provider;
    }

    private <E extends Event<L>, L> Provider<Set<L>> createProvider(Class<E> eventClass) {
        // For example, class Started extends Event<StartListener> yields a Set<StartListener> key.
        Class<L> listenerType = Event.listenerType(eventClass);
        final TypeToken<Set<L>> type = setTypeToken(listenerType);
        final Key<Set<L>> key = Key.get(TypeLiterals.toTypeLiteral(type));
        // Guice throws a ConfigurationException here if the set was never declared, so
        // Event.register must run for events that may have no listeners.
        return injector.getProvider(key);
    }

    /**
     * The anonymous TypeToken captures Set<L>, and where substitutes the runtime class for L, so
     * Guice receives a concrete Set<X> type.
     */
    private static <L> TypeToken<Set<L>> setTypeToken(Class<L> elType) {
        return new TypeToken<Set<L>>() {
        }.where(new TypeParameter<L>() {
        }, elType);
    }

}
