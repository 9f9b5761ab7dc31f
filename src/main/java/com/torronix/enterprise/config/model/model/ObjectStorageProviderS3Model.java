/*
 * Gives static entry points for making ObjectStorageProviderS3 values. All of them go through
 * Models, and defaults, create and defaultValue are one operation under three names.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ObjectStorageProviderS3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ObjectStorageProviderS3Model implements ObjectStorageProviderS3 {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private ObjectStorageProviderS3Model() {
    }

    public static ObjectStorageProviderS3 defaults() {
        return builder().build();
    }

    public static ObjectStorageProviderS3 create() {
        return defaults();
    }

    public static ObjectStorageProviderS3 defaultValue() {
        return defaults();
    }

    public static ObjectStorageProviderS3 copyOf(ObjectStorageProviderS3 instance) {
        return Models.copyOf(ObjectStorageProviderS3.class, instance);
    }

    /**
     * Models receives both the builder interface and the value interface it builds. The setters
     * below mirror the getters, with the "get" prefix dropped.
     */
    public static Builder builder() {
        return Models.builder(Builder.class, ObjectStorageProviderS3.class);
    }

    public static Builder toBuilder(ObjectStorageProviderS3 instance) {
        return builder().from(instance);
    }

    public interface Builder extends ObjectStorageProviderS3.Builder {
        Builder bucket(String value);
        Builder region(String value);
        Builder credentials(AwsCredentials value);
    }
}
