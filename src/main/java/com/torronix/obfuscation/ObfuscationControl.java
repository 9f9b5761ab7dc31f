/*
 * Decides from the class name and the keep annotations whether a class keeps its own name and its
 * property names, and gives callers checks that throw when it does not.
 */
package com.torronix.obfuscation;

import java.lang.annotation.Annotation;
import java.util.function.Supplier;

/**
 * Tells whether a class keeps its name and the names of its properties, as its keep annotations
 * say. An annotation on a supertype counts for its subtypes too. Only the project's own classes
 * are obfuscated: every other class keeps its names.
 */
public final class ObfuscationControl {

    private ObfuscationControl() {
    }

    /**
     * The trailing dot matters: com.torronixtools.X does not match, so it counts as keeping its
     * names.
     */
    private static final String OBFUSCATED_PACKAGE_PREFIX = "com.torronix.";

    public static boolean retainsClassName(Class<?> type) {
        // Needs Keep, KeepName or KeepNameAndProperties; KeepProperties alone does not keep the
        // class name.
        return !type.getName().startsWith(OBFUSCATED_PACKAGE_PREFIX) || annotatedWithAny(type, Keep.class, KeepName.class, KeepNameAndProperties.class);
    }

    public static boolean retainsPropertyNames(Class<?> type) {
        // Needs Keep, KeepProperties or KeepNameAndProperties; KeepName alone does not keep
        // property names. A project class implementing an interface marked KeepName therefore
        // keeps its class name but not its property names.
        return !type.getName().startsWith(OBFUSCATED_PACKAGE_PREFIX) || annotatedWithAny(type, Keep.class, KeepProperties.class, KeepNameAndProperties.class);
    }

    public static void requireClassName(Class<?> type, Supplier<String> reason) {
        if (!retainsClassName(type)) {
            // The reason supplier is called only when the check fails.
            throw new IllegalStateException(type.getName() + " must keep its name: " + reason.get());
        }
    }

    public static void requireClassNameAndProperties(Class<?> type, Supplier<String> reason) {
        if (!retainsClassName(type) || !retainsPropertyNames(type)) {
            throw new IllegalStateException(type.getName() + " must keep its name and property names: " + reason.get());
        }
    }

    @SafeVarargs
    private static boolean annotatedWithAny(Class<?> type, Class<? extends Annotation>... annotations) {
        // An interface's superclass is null, so null ends that branch, and Object ends the class
        // branch.
        if (type == null || type == Object.class) {
            return false;
        }
        for (Class<? extends Annotation> annotation : annotations) {
            // None of the keep annotations is declared Inherited, so isAnnotationPresent sees only
            // this type's own; the recursion below walks superclasses and all interfaces by hand.
            if (type.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        if (annotatedWithAny(type.getSuperclass(), annotations)) {
            return true;
        }
        for (Class<?> supertype : type.getInterfaces()) {
            if (annotatedWithAny(supertype, annotations)) {
                return true;
            }
        }
        return false;
    }

}
