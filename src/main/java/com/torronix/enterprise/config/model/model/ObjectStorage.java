/*
 * Declares the object storage part of the config, which is a single optional provider.
 * ConfigDefinition ties it to ObjectStorageModel, which supplies its instances and builders.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Object storage settings (config version 7).
 */
@Keep
@ConfigStyle
public interface ObjectStorage extends ConfigDefinition<ObjectStorage, ObjectStorageModel, ObjectStorageModel.Builder> {

    /**
     * Empty when the config names no provider. A provider that is present is read as the subtype
     * named by its "type" property.
     */
    @Labels("The object storage provider; none stores objects in the database")
    Optional<ObjectStorageProvider> getProvider();

    interface Builder extends BuilderType<ObjectStorage, ObjectStorageModel.Builder> {
    }
}
