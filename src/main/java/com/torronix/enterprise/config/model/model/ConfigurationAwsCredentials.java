/*
 * Declares the AWS credentials variant read from configuration, selected when the JSON "source"
 * property is "configuration". It carries a plain access key and an EncryptedSecret secret key.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ValueStyle
@JsonTypeName(value = "configuration")
public interface ConfigurationAwsCredentials extends AwsCredentials, ConfigDefinition<ConfigurationAwsCredentials, ConfigurationAwsCredentialsValue, ConfigurationAwsCredentialsValue.Builder> {
    String getAccessKey();

    EncryptedSecret getSecretKey();

    interface Builder extends BuilderType<ConfigurationAwsCredentials, ConfigurationAwsCredentialsValue.Builder> {
    }
}
