/*
 * S3 bucket settings for the legacy object storage: bucket name, region and credentials, none of
 * which has a default method in the interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * Object storage in an S3 bucket.
 */
@Keep
@ConfigStyle
public interface LegacyObjectStorageProviderS3 extends ConfigDefinition<LegacyObjectStorageProviderS3, LegacyObjectStorageProviderS3Model, LegacyObjectStorageProviderS3Model.Builder> {

    @Labels("The S3 bucket name")
    String getBucket();

    @Labels("The AWS region of the bucket")
    String getRegion();

    /**
     * Typed as AwsCredentials, a nested config value rather than plain strings.
     */
    @Labels("The credentials to access the bucket")
    AwsCredentials getCredentials();

    interface Builder extends BuilderType<LegacyObjectStorageProviderS3, LegacyObjectStorageProviderS3Model.Builder> {
    }
}
