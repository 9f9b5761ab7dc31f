/*
 * Builds a handle that runs an interface's default body for a given proxy, through a singleton
 * that holds no state.
 */
package com.torronix.proxy;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Method handles for interface default methods, for JVMs without InvocationHandler.invokeDefault.
 */
final class DefaultMethodHandles {

    static final DefaultMethodHandles INSTANCE = new DefaultMethodHandles();

    /**
     * The default method as a handle bound to the proxy.
     */
    MethodHandle bind(Object proxy, Method defaultMethod) {
        Class<?> declaringClass = defaultMethod.getDeclaringClass();
        try {
            // privateLookupIn grants private access inside the interface, and unreflectSpecial
            // with the interface as caller runs its own default body instead of dispatching back
            // to the proxy. bindTo fixes the proxy, so the handle takes only the method's
            // arguments.
            return MethodHandles.privateLookupIn(declaringClass, MethodHandles.lookup())
                .unreflectSpecial(defaultMethod, declaringClass)
                .bindTo(proxy);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call default method " + defaultMethod, e);
        }
    }

    private DefaultMethodHandles() {
    }
}
