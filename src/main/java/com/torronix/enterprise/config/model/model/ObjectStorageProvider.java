/*
 * Base of the polymorphic provider type. Jackson picks the concrete subtype from the "type"
 * property, and as() gives callers a typed view without an unchecked cast.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Where object storage keeps its objects.
 */
@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    // Only S3 is registered, so a new provider type must be listed here or Jackson cannot resolve
    // its type name.
    @JsonSubTypes.Type(ObjectStorageProviderS3.class)
})
public interface ObjectStorageProvider {

    /**
     * This provider as the given provider type, or empty when it is of another type.
     */
    default <T extends ObjectStorageProvider> Optional<T> as(Class<T> type) {
        // For example, as(ObjectStorageProviderS3.class) on an S3 provider returns it wrapped; a
        // null type throws NullPointerException.
        return type.isInstance(this) ? Optional.of(type.cast(this)) : Optional.empty();
    }
}
