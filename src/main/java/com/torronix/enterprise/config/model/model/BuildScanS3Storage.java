/*
 * Declares the settings for keeping build scans in an S3 bucket. Bucket, region and credentials
 * are plain getters with no default method here, the endpoint is optional, and the object key
 * prefix has a fixed default.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Build scan storage in an S3 bucket (config version 6 and before).
 */
@Keep
@ConfigStyle
public interface BuildScanS3Storage extends ConfigDefinition<BuildScanS3Storage, BuildScanS3StorageModel, BuildScanS3StorageModel.Builder> {

    @Labels("The S3 bucket name")
    String getBucket();

    @Labels("The AWS region of the bucket")
    String getRegion();

    @Labels("The credentials to access the bucket")
    AwsCredentials getCredentials();

    @Labels("A custom S3 endpoint")
    Optional<String> getEndpoint();

    @Labels("The prefix of the objects' keys")
    default String getPrefix() {
        // An instance that does not override getPrefix returns this string.
        return "build-scans";
    }

    interface Builder extends BuilderType<BuildScanS3Storage, BuildScanS3StorageModel.Builder> {
    }
}
