/*
 * Describes an S3 bucket used as an object storage provider, written in JSON with type "s3".
 * Bucket, region and credentials are plain getters with no default methods, and
 * ObjectStorageProviderS3Model supplies the instances.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Object storage in an S3 bucket.
 */
@Keep
@ConfigStyle
@JsonTypeName("s3")
public interface ObjectStorageProviderS3 extends ObjectStorageProvider, ConfigDefinition<ObjectStorageProviderS3, ObjectStorageProviderS3Model, ObjectStorageProviderS3Model.Builder> {

    @Labels("The S3 bucket name")
    String getBucket();

    @Labels("The AWS region of the bucket")
    String getRegion();

    /**
     * Credentials are a nested AwsCredentials value rather than loose strings.
     */
    @Labels("The credentials to access the bucket")
    AwsCredentials getCredentials();

    interface Builder extends BuilderType<ObjectStorageProviderS3, ObjectStorageProviderS3Model.Builder> {
    }
}
