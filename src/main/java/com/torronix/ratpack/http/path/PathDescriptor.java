/*
 * Pairs a path with a token type, with an ordering and an equality based on those two values.
 * Roots come from root and nested descriptors from child, which links the new descriptor to this
 * one.
 */
package com.torronix.ratpack.http.path;

import java.util.Comparator;
import java.util.Objects;

/**
 * A path and the type its tokens are decoded to. Descriptors are ordered by path, then type name.
 */
public class PathDescriptor<T> implements Comparable<PathDescriptor<?>> {

    /**
     * Type names break ties: "/a" with Integer sorts before "/a" with String, since
     * "java.lang.Integer" < "java.lang.String".
     */
    private static final Comparator<PathDescriptor<?>> ORDER = Comparator
        .comparing((PathDescriptor<?> d) -> d.path)
        .thenComparing(d -> d.type.getName());

    public final String path;
    public final Class<T> type;

    PathDescriptor(String path, Class<T> type) {
        this.path = path;
        this.type = type;
    }

    public static <T> PathDescriptor<T> root(String path, Class<T> type) {
        return new PathDescriptor<>(path, type);
    }

    public <C> ChildPathDescriptor<C> child(String path, Class<C> type) {
        return new ChildPathDescriptor<>(this, path, type);
    }

    @Override
    public int compareTo(PathDescriptor<?> other) {
        return ORDER.compare(this, other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes means a root and a child with the same path and type are not equal;
        // the parent is not compared.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PathDescriptor<?> that = (PathDescriptor<?>) o;
        return path.equals(that.path) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, type);
    }

    @Override
    public String toString() {
        // For path "/users/:id" and type Long this gives "/users/:id (Long)".
        return path + " (" + type.getSimpleName() + ")";
    }
}
