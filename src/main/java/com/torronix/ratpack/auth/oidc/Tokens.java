/*
 * Jackson-bound reply of the token endpoint that maps the snake_case JSON names to fields; any
 * other fields in the reply are ignored.
 */
package com.torronix.ratpack.auth.oidc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torronix.nullability.Nullable;

/**
 * The token endpoint's answer: the ID token (who logged in), and the access and refresh tokens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Tokens {

    public final String idToken;
    @Nullable
    public final String accessToken;
    @Nullable
    public final String refreshToken;

    /**
     * Jackson calls this constructor with the mapped values; the access and refresh tokens are
     * null when they are absent from the JSON.
     */
    @JsonCreator
    public Tokens(
        @JsonProperty("id_token") String idToken,
        @JsonProperty("access_token") @Nullable String accessToken,
        @JsonProperty("refresh_token") @Nullable String refreshToken
    ) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
