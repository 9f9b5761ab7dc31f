/*
 * Provides static factories for BuildScanStorage values through Models. defaults, create and
 * defaultValue run an empty build, and copyOf copies an instance. toBuilder seeds a new builder
 * from an instance so that single properties can be replaced.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildScanStorage}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuildScanStorageDefaults implements BuildScanStorage {

    private BuildScanStorageDefaults() {
    }

    public static BuildScanStorage defaults() {
        return builder().build();
    }

    public static BuildScanStorage create() {
        return defaults();
    }

    public static BuildScanStorage defaultValue() {
        return defaults();
    }

    public static BuildScanStorage copyOf(BuildScanStorage instance) {
        return Models.copyOf(BuildScanStorage.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScanStorage.class);
    }

    public static Builder toBuilder(BuildScanStorage instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildScanStorage.Builder {
        /**
         * incomingStorageType takes a ScanStorageTypeV2, whose DATABASE and S3 constants
         * BuildScanStorageIncomingStorageType also exposes. s3 accepts either an Optional or a
         * plain BuildScanS3Storage.
         */
        Builder incomingStorageType(ScanStorageTypeV2 value);
        Builder s3(Optional<? extends BuildScanS3Storage> value);
        Builder s3(BuildScanS3Storage value);
    }
}
