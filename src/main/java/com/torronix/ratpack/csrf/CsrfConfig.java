/*
 * Jackson-bound CSRF settings with a single token lifetime.
 */
package com.torronix.ratpack.csrf;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.time.Duration;

/**
 * The {@code csrf} config: how long a token stays valid ({@code ttl}, default 12 hours).
 */
@KeepNameAndProperties
public final class CsrfConfig {

    public final Duration ttl;

    @JsonCreator
    public CsrfConfig(@JsonProperty("ttl") @Nullable Duration ttl) {
        // An absent ttl becomes 12 hours; any given value, even zero, is kept as it is.
        this.ttl = MoreObjects.firstNonNull(ttl, Duration.ofHours(12));
    }
}
