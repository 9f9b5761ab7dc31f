/*
 * Runs a Callable and turns its checked exceptions into unchecked ones.
 */
package com.torronix.enterprise.java.function;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;

/**
 * Calls code that declares checked exceptions from places that can't throw them.
 */
public final class Unchecked {

    private Unchecked() {
    }

    /**
     * Runtime exceptions pass unchanged; an IOException becomes an UncheckedIOException and any
     * other checked exception a RuntimeException with it as the cause.
     */
    public static <T> T get(Callable<T> callable) {
        try {
            // The result is returned as it is, including null.
            return callable.call();
        } catch (RuntimeException e) {
            // Caught first so the broader catch below does not wrap runtime exceptions. Errors are
            // not caught at all.
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
