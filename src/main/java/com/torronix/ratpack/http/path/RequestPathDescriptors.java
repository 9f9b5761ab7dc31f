/*
 * Builds a PathDescriptor for a type annotated with @RequestPath. It walks up to the nearest
 * annotated supertype, which yields a root descriptor at the top and one child descriptor per
 * annotated level below.
 */
package com.torronix.ratpack.http.path;

import com.torronix.nullability.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class RequestPathDescriptors {

    private RequestPathDescriptors() {
    }

    public static <T> PathDescriptor<T> descriptorOf(Class<T> clazz) {
        RequestPath reqPath = clazz.getAnnotation(RequestPath.class);
        if (reqPath == null) {
            throw new IllegalArgumentException("Missing @RequestPath on " + clazz.getName());
        }
        Class<?> superWithPath = findRequestPathParent(clazz);
        if (superWithPath == null) {
            // An annotated type without an annotated direct supertype becomes a root.
            return PathDescriptor.root(reqPath.value(), clazz);
        } else {
            // A raw cast is used because the parent's type parameter differs from T.
            @SuppressWarnings("unchecked")
            PathDescriptor<T> parent = descriptorOf((Class) superWithPath);
            // Example: interface B extends annotated A; descriptorOf(B) equals
            // descriptorOf(A).child(B's value, B).
            return parent.child(reqPath.value(), clazz);
        }
    }

    @Nullable
    private static Class<?> findRequestPathParent(Class<?> clazz) {
        // Only direct superinterfaces are checked, and more than one annotated one is ambiguous.
        if (clazz.isInterface()) {
            List<Class<?>> supers = Arrays.stream(clazz.getInterfaces())
                    .filter(i -> i.getAnnotation(RequestPath.class) != null)
                    .collect(Collectors.toList());
            if (supers.size() == 0) {
                return null;
            } else if (supers.size() == 1) {
                return supers.get(0);
            } else {
                throw new IllegalArgumentException(clazz.getName() + " has multiple supers with request path: " + supers);
            }
        } else {
            // Only the direct superclass is checked; an annotated class above an unannotated
            // superclass is not reached.
            Class<?> superClass = clazz.getSuperclass();
            if (superClass.getAnnotation(RequestPath.class) == null) {
                return null;
            } else {
                return superClass;
            }
        }
    }
}
