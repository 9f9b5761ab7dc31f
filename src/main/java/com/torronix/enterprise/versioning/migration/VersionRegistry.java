/*
 * Keeps an ordered chain of model types with one migration function between each pair of
 * neighbours; it is built once through Builder and is then immutable. builder starts the chain
 * with the first type, each then call appends the next type and its migration, and build copies
 * both lists into the registry. The two lists stay aligned by index: types.get(i) is version i +
 * 1, and migrations.get(i) turns a version i value into a version i + 1 value, with null at index
 * 0. toCurrent finds the newest type a value belongs to and applies every later migration in
 * order.
 */
package com.torronix.enterprise.versioning.migration;

import com.torronix.enterprise.versioning.registry.VersionDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * A registry of model versions numbered from 1 in the order they are added, each with the function
 * that migrates the version before it.
 */
public final class VersionRegistry<B, C extends B> implements com.torronix.enterprise.versioning.registry.VersionRegistry<B, C> {

    /**
     * Never empty, since builder always adds the first type; this is what lets currentType read
     * the last element without a check.
     */
    private final List<Class<? extends B>> types;
    private final List<Function<Object, Object>> migrations;

    private VersionRegistry(List<Class<? extends B>> types, List<Function<Object, Object>> migrations) {
        // The lists are copied here because the builder keeps appending to its own lists, so a
        // later then call cannot change a registry that is already built.
        this.types = Collections.unmodifiableList(new ArrayList<>(types));
        this.migrations = Collections.unmodifiableList(new ArrayList<>(migrations));
    }

    public static <B, T extends B> Builder<B, T> builder(Class<B> base, Class<T> first) {
        Builder<B, T> builder = new Builder<>(new ArrayList<>(), new ArrayList<>());
        builder.types.add(first);
        // This keeps migrations aligned with types; toCurrent starts applying at index + 1, which
        // is at least 1, so this entry is never called.
        builder.migrations.add(null);
        return builder;
    }

    @Override
    public Map<Integer, Class<? extends B>> versions() {
        // LinkedHashMap keeps the keys in ascending order, 1 to n, and supportedVersions iterates
        // in that order.
        Map<Integer, Class<? extends B>> versions = new LinkedHashMap<>();
        for (int i = 0; i < types.size(); i++) {
            versions.put(i + 1, types.get(i));
        }
        return Collections.unmodifiableMap(versions);
    }

    @Override
    public int currentVersion() {
        return types.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<C> currentType() {
        return (Class<C>) types.get(types.size() - 1);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Optional<VersionDescriptor<B, ?>> find(int version) {
        // With three versions, 0 and 4 give empty and 3 gives the descriptor of the current type.
        if (version < 1 || version > types.size()) {
            return Optional.empty();
        }
        return Optional.of(new VersionDescriptor(version, types.get(version - 1)));
    }

    @Override
    public Iterable<Integer> supportedVersions() {
        return versions().keySet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public C toCurrent(B value) {
        // The search runs from newest to oldest, so a value that is an instance of several version
        // types, such as a subclass of an older type, counts as the newest. A null value matches
        // no type and is rejected below.
        int index = types.size() - 1;
        while (index >= 0 && !types.get(index).isInstance(value)) {
            index--;
        }
        if (index < 0) {
            throw new IllegalArgumentException("Not a value of a known version: " + value);
        }
        Object current = value;
        // With V1, V2 and V3 and a V1 value, index is 0, so migrations 1 (V1 to V2) and 2 (V2 to
        // V3) run in turn; a V3 value runs none and is returned unchanged.
        for (int i = index + 1; i < types.size(); i++) {
            current = migrations.get(i).apply(current);
        }
        return (C) current;
    }

    /**
     * Adds versions in order; {@code T} is the type of the last one added.
     */
    public static final class Builder<B, T extends B> {
        private final List<Class<? extends B>> types;
        private final List<Function<Object, Object>> migrations;

        private Builder(List<Class<? extends B>> types, List<Function<Object, Object>> migrations) {
            this.types = types;
            this.migrations = migrations;
        }

        /**
         * Adds the next version and the function that migrates the previous version to it.
         */
        @SuppressWarnings("unchecked")
        public <N extends B> Builder<B, N> then(Class<N> type, Function<? super T, ? extends N> migration) {
            types.add(type);
            // Each typed step is wrapped so all steps fit one list. The cast is unchecked, and
            // toCurrent only passes a value that matched the previous type or came out of the
            // previous step.
            migrations.add(value -> migration.apply((T) value));
            // The new builder shares both lists with this one, so a call on either appends to the
            // same chain.
            return new Builder<>(types, migrations);
        }

        public VersionRegistry<B, T> build() {
            return new VersionRegistry<>(types, migrations);
        }
    }
}
