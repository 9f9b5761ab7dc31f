/*
 * Base type for events whose listeners are collected in a Guice Multibinder set keyed by the
 * listener type L. L is read reflectively from the concrete subclass's generic superclass. Static
 * helpers let modules declare the set and add listener bindings by class or by instance, and
 * DefaultEventDispatcher later fetches that same Set<L> and calls execute for each listener.
 */
package com.torronix.ratpack.event;

import com.google.inject.Binder;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.multibindings.Multibinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ratpack.exec.Operation;

/**
 * An event that is delivered to "listeners" of type L.
 */
public abstract class Event<L> {

    public abstract Operation execute(L listener);

    /**
     * Calling register alone lets the set be injected empty when no module contributes a listener.
     */
    public static <E extends Event<L>, L> void register(Binder binder, Class<E> event) {
        // declares the (possibly empty) set of listeners for the event
        Multibinder.newSetBinder(binder, listenerType(event));
    }

    public static <E extends Event<L>, L> LinkedBindingBuilder<L> bindingOf(Binder binder, Class<E> event) {
        // Every call adds one more element to the same set, because Multibinder merges set binders
        // created for the same element type.
        return Multibinder.newSetBinder(binder, listenerType(event)).addBinding();
    }

    public static <E extends Event<L>, L> void bindListener(Binder binder, Class<E> event, Class<? extends L> listener) {
        bindingOf(binder, event).to(listener);
    }

    public static <E extends Event<L>, L> void bindListener(Binder binder, Class<E> event, L listener) {
        bindingOf(binder, event).toInstance(listener);
    }

    @SuppressWarnings("unchecked")
    static <E extends Event<L>, L> Class<L> listenerType(E event) {
        return listenerType((Class<E>)event.getClass());
    }

    @SuppressWarnings("unchecked")
    static <E extends Event<L>, L> Class<L> listenerType(Class<E> event) {
        // Only a direct subclass with a concrete type argument works. class A extends Event<Foo>
        // gives Foo, while a subclass of A or a raw Event subclass throws "Did not find", and
        // Event<List<Foo>> throws "param is not class".
        Type superclass = event.getGenericSuperclass();
        if (superclass instanceof ParameterizedType && ((ParameterizedType) superclass).getRawType() == Event.class) {
            Type param = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (param instanceof Class<?>) {
                return (Class<L>) param;
            } else {
                throw new IllegalStateException("param is not class");
            }
        } else {
            throw new IllegalStateException("Did not find " + Event.class.getSimpleName() + " interface");
        }
    }
}
