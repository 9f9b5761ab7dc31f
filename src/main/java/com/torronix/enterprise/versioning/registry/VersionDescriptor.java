/*
 * Immutable holder built by the migration registry's find; it does no checks on the number or the
 * type.
 */
package com.torronix.enterprise.versioning.registry;

/**
 * One version of a model: its number and its type.
 */
public final class VersionDescriptor<B, T extends B> {

    private final int version;
    private final Class<T> type;

    public VersionDescriptor(int version, Class<T> type) {
        this.version = version;
        this.type = type;
    }

    public int version() {
        return version;
    }

    public Class<T> type() {
        return type;
    }

    @Override
    public String toString() {
        // For example "2 (OrderV2)", using the simple class name.
        return version + " (" + type.getSimpleName() + ")";
    }
}
