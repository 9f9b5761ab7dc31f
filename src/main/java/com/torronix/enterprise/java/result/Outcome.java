/*
 * Lets callers create outcomes of this class; all the behaviour lives in the outcome package's
 * class.
 */
package com.torronix.enterprise.java.result;

import com.torronix.nullability.Nullable;

/**
 * The same outcome type under the name some callers import; it is a
 * {@link com.torronix.enterprise.java.outcome.Outcome}.
 */
public final class Outcome<T, F> extends com.torronix.enterprise.java.outcome.Outcome<T, F> {

    private Outcome(@Nullable T value, @Nullable F failure, boolean success) {
        super(value, failure, success);
    }

    /**
     * Hides the parent's factory so the result has this subclass's type. It still equals a parent
     * outcome with the same fields.
     */
    public static <T, F> Outcome<T, F> success(@Nullable T value) {
        return new Outcome<>(value, null, true);
    }

    public static <T, F> Outcome<T, F> failure(F failure) {
        // Applies the same null check as the parent's factory.
        if (failure == null) {
            throw new NullPointerException("failure");
        }
        return new Outcome<>(null, failure, false);
    }

}
