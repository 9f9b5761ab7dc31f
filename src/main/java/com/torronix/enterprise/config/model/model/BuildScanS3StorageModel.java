/*
 * Supplies static factories for BuildScanS3Storage values, all going through Models with the
 * interface class. defaults and its two aliases build from an empty builder, copyOf copies an
 * instance, and toBuilder seeds a new builder from one.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildScanS3Storage}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuildScanS3StorageModel implements BuildScanS3Storage {

    private BuildScanS3StorageModel() {
    }

    /**
     * Calls build without setting bucket, region or credentials, which the interface declares with
     * no default method. What build does with them unset is decided by the builder that Models
     * returns.
     */
    public static BuildScanS3Storage defaults() {
        return builder().build();
    }

    public static BuildScanS3Storage create() {
        return defaults();
    }

    public static BuildScanS3Storage defaultValue() {
        return defaults();
    }

    public static BuildScanS3Storage copyOf(BuildScanS3Storage instance) {
        return Models.copyOf(BuildScanS3Storage.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScanS3Storage.class);
    }

    public static Builder toBuilder(BuildScanS3Storage instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildScanS3Storage.Builder {
        Builder bucket(String value);
        Builder region(String value);
        Builder credentials(AwsCredentials value);
        Builder endpoint(Optional<? extends String> value);
        Builder endpoint(String value);
        Builder prefix(String value);
    }
}
