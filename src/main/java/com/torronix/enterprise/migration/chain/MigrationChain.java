/*
 * Lets callers find the class for each stored version number and the newest number, so data of an
 * older version can be walked forward to type C.
 */
package com.torronix.enterprise.migration.chain;

import java.util.Map;

/**
 * An ordered chain of model versions, each migrated from the one before it.
 *
 * @param <B> the common base type of the versions
 * @param <C> the type of the latest version
 */
public interface MigrationChain<B, C> {

    /**
     * The type of each version by version number, in order (the first version is 1).
     */
    Map<Integer, Class<? extends B>> versions();

    int latestVersion();
}
