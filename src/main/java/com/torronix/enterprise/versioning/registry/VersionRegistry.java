/*
 * Lets callers look up versions by number, list them, and bring an old value up to date.
 * latestVersion, inherited from MigrationChain, is answered by currentVersion, so the two always
 * agree.
 */
package com.torronix.enterprise.versioning.registry;

import com.torronix.enterprise.migration.chain.MigrationChain;

import java.util.Optional;

/**
 * The supported versions of a model, and the migration of any of them to the current one.
 *
 * @param <B> the common base type of the versions
 * @param <C> the type of the current version
 */
public interface VersionRegistry<B, C extends B> extends MigrationChain<B, C> {

    int currentVersion();

    Class<C> currentType();

    /**
     * Empty when no version has that number.
     */
    Optional<VersionDescriptor<B, ?>> find(int version);

    Iterable<Integer> supportedVersions();

    /**
     * Migrates a value of any supported version, step by step, to the current version.
     */
    C toCurrent(B value);

    @Override
    default int latestVersion() {
        return currentVersion();
    }
}
