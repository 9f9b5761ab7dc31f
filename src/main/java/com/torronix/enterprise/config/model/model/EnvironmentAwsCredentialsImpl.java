/*
 * Provides EnvironmentAwsCredentials values through static factories that share one builder, which
 * Models makes from the Builder interface and also uses to build instances. The Builder declares
 * no setters, so a built value carries only what from copies in or what Models supplies. defaults,
 * create and defaultValue build with nothing set.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link EnvironmentAwsCredentials}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnvironmentAwsCredentialsImpl implements EnvironmentAwsCredentials {

    private EnvironmentAwsCredentialsImpl() {
    }

    public static EnvironmentAwsCredentials defaults() {
        return builder().build();
    }

    public static EnvironmentAwsCredentials create() {
        return defaults();
    }

    public static EnvironmentAwsCredentials defaultValue() {
        return defaults();
    }

    public static EnvironmentAwsCredentials copyOf(EnvironmentAwsCredentials instance) {
        return Models.copyOf(EnvironmentAwsCredentials.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnvironmentAwsCredentials.class);
    }

    public static Builder toBuilder(EnvironmentAwsCredentials instance) {
        // from copies the given instance's properties into the new builder before it is returned.
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnvironmentAwsCredentials, Builder> {
    }
}
