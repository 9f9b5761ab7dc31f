package com.torronix.proxy;

import com.torronix.nullability.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * Adapts JDK specific default method invocation.
 *
 * Uses InvocationHandler.invokeDefault where the running JVM provides it, and default method handles otherwise.
 */
public abstract class DefaultMethodAdapter implements DefaultMethodInvoker {

    /**
     * Validate the adapter type is appropriate for the current JVM.
     */
    static void validateAdapterType(Class<?> adapterType) {
        // Only interfaces can be adapted. The check runs before the Java 8 rule, so a class is
        // rejected whatever its visibility.
        if (!adapterType.isInterface()) {
            throw new IllegalArgumentException("The adapter type must be an interface.");
        }

        // Non-public interfaces with default methods are rejected on Java 8.
        if (SystemUtils.IS_JAVA_1_8) {
            // getDeclaredMethods sees only methods declared on this interface itself, so default
            // methods inherited from a super-interface do not trigger the rule.
            if (!Modifier.isPublic(adapterType.getModifiers()) &&
                    Arrays.stream(adapterType.getDeclaredMethods()).anyMatch(Method::isDefault)) {
                throw new IllegalArgumentException("The adapter type " + adapterType.getName() + " must be public to support default methods on Java 8");
            }
        }
    }

    /**
     * InvocationHandler.invokeDefault, looked up reflectively; null where the running JVM does not have it.
     */
    @Nullable
    private final static Method invokeDefaultMethod =
        MethodUtils.getMatchingMethod(InvocationHandler.class, "invokeDefault", Object.class, Method.class, Object[].class);

    /**
     * Returns an invoker for the given default method on the given proxy.
     */
    public static DefaultMethodInvoker forProxy(Object proxy, Method defaultMethod) {
        // The lookup is static, so it runs once, and every invoker created in one JVM takes the
        // same path. invokeDefault is static, which is why null is passed as the receiver to
        // Method.invoke.
        if (invokeDefaultMethod == null) {
            // No InvocationHandler.invokeDefault present, so fall back to default method handles.
            return DefaultMethodHandles.INSTANCE.bind(proxy, defaultMethod)::invokeWithArguments;
        }

        // InvocationHandler.invokeDefault is present, so delegate to it.
        return os -> invokeDefaultMethod.invoke(null, proxy, defaultMethod, os);
    }

    /**
     * Only the static members are used, and the private constructor stops any instance or subclass
     * outside this class.
     */
    private DefaultMethodAdapter(){}
}
