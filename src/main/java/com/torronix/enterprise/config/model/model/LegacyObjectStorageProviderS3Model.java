/*
 * Static factories for LegacyObjectStorageProviderS3 values, all going through builder(), where
 * Models makes the builder and the instances from the builder type and the interface, with no
 * builder function. defaults, create and defaultValue build with no setter called, although
 * bucket, region and credentials have no interface defaults. toBuilder loads an existing value so
 * single fields can change.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LegacyObjectStorageProviderS3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LegacyObjectStorageProviderS3Model implements LegacyObjectStorageProviderS3 {

    /**
     * Private: only the static factories are used.
     */
    private LegacyObjectStorageProviderS3Model() {
    }

    public static LegacyObjectStorageProviderS3 defaults() {
        return builder().build();
    }

    public static LegacyObjectStorageProviderS3 create() {
        return defaults();
    }

    public static LegacyObjectStorageProviderS3 defaultValue() {
        return defaults();
    }

    public static LegacyObjectStorageProviderS3 copyOf(LegacyObjectStorageProviderS3 instance) {
        return Models.copyOf(LegacyObjectStorageProviderS3.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LegacyObjectStorageProviderS3.class);
    }

    public static Builder toBuilder(LegacyObjectStorageProviderS3 instance) {
        return builder().from(instance);
    }

    public interface Builder extends LegacyObjectStorageProviderS3.Builder {
        Builder bucket(String value);
        Builder region(String value);
        Builder credentials(AwsCredentials value);
    }
}
