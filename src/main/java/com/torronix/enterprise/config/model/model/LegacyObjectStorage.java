/*
 * Object storage settings with one optional S3 provider; per its label, an empty provider keeps
 * objects in the database.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Object storage settings.
 */
@Keep
@ConfigStyle
public interface LegacyObjectStorage extends ConfigDefinition<LegacyObjectStorage, LegacyObjectStorageModel, LegacyObjectStorageModel.Builder> {

    @Labels("The object storage provider; none stores objects in the database")
    Optional<LegacyObjectStorageProviderS3> getProvider();

    interface Builder extends BuilderType<LegacyObjectStorage, LegacyObjectStorageModel.Builder> {
    }
}
