/*
 * Exposes EnvironmentAwsCredentials through a second set of static factories. defaults and create
 * reuse EnvironmentAwsCredentialsImpl, while builder asks Models for a builder of this class's own
 * Builder interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * {@link EnvironmentAwsCredentials} under the name some callers use; instances and builders are those of {@link EnvironmentAwsCredentialsImpl}.
 */
public abstract class EnvironmentAwsCredentialsValue implements EnvironmentAwsCredentials {

    private EnvironmentAwsCredentialsValue() {
    }

    public static EnvironmentAwsCredentials defaults() {
        return EnvironmentAwsCredentialsImpl.defaults();
    }

    public static EnvironmentAwsCredentials create() {
        return defaults();
    }

    public static EnvironmentAwsCredentials copyOf(EnvironmentAwsCredentials instance) {
        return Models.copyOf(EnvironmentAwsCredentials.class, instance);
    }

    /**
     * This Builder is a separate interface from EnvironmentAwsCredentialsImpl.Builder, so the two
     * builder types are not interchangeable; this class has no toBuilder or defaultValue.
     */
    public static Builder builder() {
        return Models.builder(Builder.class, EnvironmentAwsCredentials.class);
    }

    public interface Builder extends BuilderType<EnvironmentAwsCredentials, Builder> {
    }
}
