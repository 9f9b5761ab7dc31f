/*
 * Holds either a success value or a failure, and the success flag decides which field counts. The
 * factory methods keep the rule that a failure is never null. The accessors throw when asked for
 * the wrong side, while fold picks one of two functions without throwing. Equality and hashing
 * cover all three fields.
 */
package com.torronix.enterprise.java.outcome;

import com.torronix.nullability.Nullable;

import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * The result of an operation: either a success holding a value, or a failure holding what went
 * wrong. The success value may be null; the failure value may not.
 */
public class Outcome<T, F> {

    @Nullable
    private final T value;
    @Nullable
    private final F failure;
    /**
     * A separate flag is needed because a success value may be null, so a null value cannot mark a
     * failure.
     */
    private final boolean success;

    /**
     * Protected so that the result package's subclass can create instances. It does not check the
     * fields against success.
     */
    protected Outcome(@Nullable T value, @Nullable F failure, boolean success) {
        this.value = value;
        this.failure = failure;
        this.success = success;
    }

    public static <T, F> Outcome<T, F> success(@Nullable T value) {
        return new Outcome<>(value, null, true);
    }

    public static <T, F> Outcome<T, F> failure(F failure) {
        // Keeps the rule that a failure value is never null.
        if (failure == null) {
            throw new NullPointerException("failure");
        }
        return new Outcome<>(null, failure, false);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    /**
     * The success value; throws for a failure.
     */
    @Nullable
    public T get() {
        if (!success) {
            // The failure value is included in the message through string concatenation.
            throw new NoSuchElementException("Outcome is a failure: " + failure);
        }
        return value;
    }

    @Nullable
    public T value() {
        return get();
    }

    /**
     * The failure value; throws for a success.
     */
    public F getFailure() {
        if (success) {
            throw new NoSuchElementException("Outcome is a success");
        }
        return failure;
    }

    public F failure() {
        return getFailure();
    }

    public <R> R fold(Function<? super T, ? extends R> onSuccess, Function<? super F, ? extends R> onFailure) {
        // Only the function for the matching side runs, and a null success value is passed to it
        // as it is.
        return success ? onSuccess.apply(value) : onFailure.apply(failure);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Outcome)) {
            return false;
        }
        Outcome<?, ?> other = (Outcome<?, ?>) o;
        // Only instanceof is tested, so a subclass instance equals a base instance with the same
        // fields.
        return success == other.success
            && java.util.Objects.equals(value, other.value)
            && java.util.Objects.equals(failure, other.failure);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(success, value, failure);
    }

    @Override
    public String toString() {
        // A success holding null prints as "Success[null]".
        return success ? "Success[" + value + "]" : "Failure[" + failure + "]";
    }

}
