/*
 * Value that carries an OAuth error code, its optional description, and the optional state of the
 * request it answers.
 */
package com.torronix.ratpack.auth.oidc;

import com.torronix.nullability.Nullable;

/**
 * The error the identity provider sent back to the callback instead of a code, such as
 * "access_denied".
 */
public final class AuthorizationError {

    public final String error;
    @Nullable
    public final String description;
    @Nullable
    public final String state;

    AuthorizationError(String error, @Nullable String description, @Nullable String state) {
        this.error = error;
        this.description = description;
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints "access_denied (user cancelled)" when there is a description and just the code
        // when there is none; state is never printed.
        return error + (description == null ? "" : " (" + description + ")");
    }
}
