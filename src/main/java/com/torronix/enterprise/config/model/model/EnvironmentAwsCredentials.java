/*
 * Declares an AwsCredentials subtype that adds no properties of its own and is built through
 * EnvironmentAwsCredentialsImpl and its Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
@JsonTypeName("environment")
public interface EnvironmentAwsCredentials extends AwsCredentials, ConfigDefinition<EnvironmentAwsCredentials, EnvironmentAwsCredentialsImpl, EnvironmentAwsCredentialsImpl.Builder> {

    interface Descriptor extends BuilderType<EnvironmentAwsCredentials, EnvironmentAwsCredentialsImpl.Builder> {
    }

}
