/*
 * Holds a username and password and compares them without stopping early at the first differing
 * byte.
 */
package com.torronix.ratpack.http.auth.basic;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

/**
 * A username and password, from config ({@code username}, {@code password}) or from a request's
 * basic auth header. Empty when either is missing.
 */
@KeepNameAndProperties
public final class PasswordCredentials {

    /**
     * A shared empty instance with both fields null.
     */
    private static final PasswordCredentials EMPTY = new PasswordCredentials(null, null);

    @Nullable
    public final String username;
    @Nullable
    public final String password;

    @JsonCreator
    public PasswordCredentials(@JsonProperty("username") @Nullable String username, @JsonProperty("password") @Nullable String password) {
        this.username = username;
        this.password = password;
    }

    public static PasswordCredentials empty() {
        return EMPTY;
    }

    @JsonIgnore
    public boolean isEmpty() {
        // Empty strings count as missing, so a blank username or password makes the credentials
        // empty.
        return username == null || username.isEmpty() || password == null || password.isEmpty();
    }

    /**
     * Whether the other credentials are the same, comparing in constant time. Empty credentials
     * match nothing.
     */
    public boolean matches(PasswordCredentials other) {
        // & binds tighter than &&, so this reads !isEmpty() && (!other.isEmpty() & equal users &
        // equal passwords). Once this side is non-empty, both byte comparisons always run.
        return !isEmpty() && !other.isEmpty()
            & MessageDigest.isEqual(bytes(username), bytes(other.username))
            & MessageDigest.isEqual(bytes(password), bytes(other.password));
    }

    private static byte[] bytes(@Nullable String value) {
        // Null becomes zero bytes, so comparing a null field never throws.
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        // The password is masked, so logging the object leaves it out.
        return "PasswordCredentials(" + username + ", ***)";
    }
}
