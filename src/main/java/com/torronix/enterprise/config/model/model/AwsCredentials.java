/*
 * Models AWS credentials as JSON-polymorphic variants, picked by the value of a "source" property,
 * with helpers to test an instance against one variant or narrow it to one. The nested Builder
 * picks a variant with configuration() or environment(). Each hands the shared VariantBuilder the
 * variant type, its builder class, a copyOf function, a function that seeds a fresh builder from
 * an existing value, and the build step. build() then returns the result as an AwsCredentials.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.util.VariantBuilder;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "source")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ConfigurationAwsCredentials.class),
    @JsonSubTypes.Type(value = EnvironmentAwsCredentials.class)
})
public interface AwsCredentials {
    // Narrows to the given variant. The cast either succeeds and yields a present Optional, or
    // throws ClassCastException, which is turned into an empty Optional, so a mismatch does not
    // escape as an exception.
    default <T extends AwsCredentials> Optional<T> as(Class<T> type) {
        try {
            return Optional.of(type.cast(this));
        } catch (ClassCastException e) {
            return Optional.empty();
        }
    }

    default <T extends AwsCredentials> boolean is(Class<T> type) {
        return type.isInstance(this);
    }

    final class Builder extends VariantBuilder {
        public Builder() {
        }

        public Builder(AwsCredentials base) {
            super(base);
        }

        public ConfigurationAwsCredentialsValue.Builder configuration() {
            return variant(ConfigurationAwsCredentials.class,
                ConfigurationAwsCredentialsValue.Builder.class,
                ConfigurationAwsCredentialsValue::copyOf,
                v -> ConfigurationAwsCredentialsValue.builder().from(v),
                ConfigurationAwsCredentialsValue.Builder::build);
        }

        public EnvironmentAwsCredentialsValue.Builder environment() {
            return variant(EnvironmentAwsCredentials.class,
                EnvironmentAwsCredentialsValue.Builder.class,
                EnvironmentAwsCredentialsValue::copyOf,
                v -> EnvironmentAwsCredentialsValue.builder().from(v),
                EnvironmentAwsCredentialsValue.Builder::build);
        }

        public AwsCredentials build() {
            return (AwsCredentials) super.buildValue();
        }

        @Override
        public Object buildObject() {
            return build();
        }
    }
}
