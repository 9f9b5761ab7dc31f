/*
 * Jackson-bound config, read from /browserSecurity, that holds one switch for
 * Strict-Transport-Security.
 */
package com.torronix.ratpack.browsersecurity;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torronix.enterprise.config.ConfigPath;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepNameAndProperties;

/**
 * The {@code browserSecurity} config: whether responses carry Strict-Transport-Security
 * ({@code addStrictTransportSecurity}, default false).
 */
@KeepNameAndProperties
@ConfigPath("/browserSecurity")
public final class BrowserSecurityConfig {

    public final boolean addStrictTransportSecurity;

    @JsonCreator
    public BrowserSecurityConfig(@JsonProperty("addStrictTransportSecurity") @Nullable Boolean addStrictTransportSecurity) {
        // Boolean.TRUE.equals maps both an absent value (null) and false to false, so the header
        // is added only when the value is explicitly true.
        this.addStrictTransportSecurity = Boolean.TRUE.equals(addStrictTransportSecurity);
    }
}
