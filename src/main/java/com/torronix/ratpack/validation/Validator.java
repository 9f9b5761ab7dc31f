/*
 * Wraps one lazily created Bean Validation validator: validate throws on any violation, and
 * handleViolations turns that exception, met inside a promise, into a response.
 */
package com.torronix.ratpack.validation;

import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;

import io.netty.handler.codec.http.HttpResponseStatus;
import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.handling.Context;

/**
 * Checks objects against their Bean Validation constraints, with the Bean Validation provider on
 * the classpath (the factory is built on first use).
 */
@Singleton
public final class Validator {

    /**
     * Null until the first validate; it is volatile so that a validator built on one thread is
     * seen by the others.
     */
    private volatile javax.validation.Validator delegate;

    @Inject
    Validator() {
    }

    /**
     * @throws ConstraintViolationException listing every violated constraint
     */
    public <T> void validate(T value) {
        Set<ConstraintViolation<T>> violations = delegate().validate(value);
        // An empty set means the value passes, and validate returns normally.
        if (!violations.isEmpty()) {
            throw new ConstraintViolationException(violations);
        }
    }

    private javax.validation.Validator delegate() {
        if (delegate == null) {
            // Try-with-resources closes the factory once the validator has been taken from it.
            try (ValidatorFactory factory = Validation.buildDefaultValidatorFactory()) {
                delegate = factory.getValidator();
            }
        }
        return delegate;
    }

    /**
     * Answers a promise that fails with violations with 422 and the violations, one per line
     * ("property: message"); the promise then does not complete.
     */
    public static <T> Function<Promise<T>, Promise<T>> handleViolations(Context ctx) {
        // Only ConstraintViolationException is handled; other errors go on down the promise.
        // Sorting fixes the line order, which the violation set does not: violations on name and
        // age give the age line and then the name line.
        return promise -> promise.onError(ConstraintViolationException.class, e -> ctx.getResponse()
            .status(HttpResponseStatus.UNPROCESSABLE_ENTITY.code())
            .send("text/plain;charset=UTF-8", e.getConstraintViolations().stream()
                .map(violation -> violation.getPropertyPath() + ": " + violation.getMessage())
                .sorted()
                .collect(Collectors.joining("\n"))));
    }
}
