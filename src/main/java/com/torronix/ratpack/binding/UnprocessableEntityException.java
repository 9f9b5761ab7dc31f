package com.torronix.ratpack.binding;

import com.torronix.ratpack.validation.Validator;

import io.netty.handler.codec.http.HttpResponseStatus;

import javax.validation.ConstraintViolationException;

import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.handling.Context;
import ratpack.http.ClientErrorException;

/**
 * A client error that indicates that a User has provided
 * data in a request that is not semantically valid.
 */
public final class UnprocessableEntityException extends ClientErrorException {

    UnprocessableEntityException(String message) {
        super(message);
    }

    UnprocessableEntityException(String message, Throwable cause) {
        super(message, cause);
    }


    /**
     * Reported to the client as 422 rather than the generic client error code.
     */
    @Override
    public int getClientErrorCode() {
        return HttpResponseStatus.UNPROCESSABLE_ENTITY.code();
    }

    /**
     * Validation failures from FormBinder arrive as this exception wrapping a
     * ConstraintViolationException. That cause is rethrown so Validator.handleViolations sees the
     * violation itself. Any other instance is rethrown unchanged.
     */
    public static <T> Function<Promise<T>, Promise<T>> mapConstraintViolations(Context ctx) {
        return promise -> promise.onError(UnprocessableEntityException.class, error -> {
            if (error.getCause() instanceof ConstraintViolationException) {
                // Rethrow the original violation so it is handled as a constraint violation
                throw (ConstraintViolationException) error.getCause();
            } else {
                throw error;
            }
        }).apply(Validator.handleViolations(ctx));
    }
}
