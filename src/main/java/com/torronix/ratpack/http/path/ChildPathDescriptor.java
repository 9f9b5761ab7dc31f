/*
 * Descriptor that also keeps a reference to its parent descriptor, as built by
 * PathDescriptor.child.
 */
package com.torronix.ratpack.http.path;

/**
 * A path under the path of its parent.
 */
public final class ChildPathDescriptor<T> extends PathDescriptor<T> {

    public final PathDescriptor<?> parent;

    ChildPathDescriptor(PathDescriptor<?> parent, String path, Class<T> type) {
        super(path, type);
        this.parent = parent;
    }
}
