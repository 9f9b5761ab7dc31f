package com.torronix.obfuscation;

import java.lang.annotation.Annotation;
import java.util.function.Supplier;

/**
 * Tells from the keep annotations whether a class keeps its name and property names under
 * obfuscation. The annotations count on the class, its enclosing classes and its supertypes.
 */
public final class ObfuscationControl {

    private ObfuscationControl() {
    }

    public static boolean retainsName(Class<?> type) {
        return annotated(type, Keep.class) || annotated(type, KeepName.class) || annotated(type, KeepNameAndProperties.class);
    }

    public static boolean retainsPropertyNames(Class<?> type) {
        return annotated(type, Keep.class) || annotated(type, KeepProperties.class) || annotated(type, KeepNameAndProperties.class);
    }

    /**
     * Fails unless the class keeps its name and its property names; the message names the class
     * and the given context.
     */
    public static void requireClassNameAndProperties(Class<?> type, Supplier<String> context) {
        if (type.isPrimitive() || type.isArray() || type.getName().startsWith("java.")) {
            return;
        }
        if (!retainsName(type) || !retainsPropertyNames(type)) {
            throw new IllegalStateException(type.getName() + " does not keep its name and properties under obfuscation; it " + context.get());
        }
    }

    private static boolean annotated(Class<?> type, Class<? extends Annotation> annotation) {
        if (type == null) {
            return false;
        }
        if (type.isAnnotationPresent(annotation) || annotated(type.getSuperclass(), annotation) || annotated(type.getEnclosingClass(), annotation)) {
            return true;
        }
        for (Class<?> i : type.getInterfaces()) {
            if (annotated(i, annotation)) {
                return true;
            }
        }
        return false;
    }
}
