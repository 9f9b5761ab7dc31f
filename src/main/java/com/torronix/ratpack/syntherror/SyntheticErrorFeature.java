/*
 * A Feature whose default handler checks isEnabled on each request, reads and range-checks the
 * query parameter through requestedStatus, and then either passes the request on, throws, or
 * answers with a client error.
 */
package com.torronix.ratpack.syntherror;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

import java.util.Optional;

import ratpack.handling.Context;
import ratpack.handling.Handler;

/**
 * Lets a request ask for an error, to try the error handling: with the feature on, a request with
 * the query parameter {@code syntheticError=<status>} fails with that status (a status of 500 or
 * more by throwing). On in DEV mode.
 */
@KeepName
public interface SyntheticErrorFeature extends Feature {

    String PARAM = "syntheticError";

    default Handler handler() {
        return ctx -> {
            // isEnabled is checked before the parameter is read, so with the feature off the
            // parameter is ignored entirely.
            Optional<Integer> status = isEnabled() ? requestedStatus(ctx) : Optional.empty();
            if (status.isEmpty()) {
                ctx.next();
            } else if (status.get() >= 500) {
                throw new SyntheticErrorException(status.get());
            } else {
                ctx.clientError(status.get());
            }
        };
    }

    private static Optional<Integer> requestedStatus(Context ctx) {
        String value = ctx.getRequest().getQueryParams().get(PARAM);
        if (value == null) {
            return Optional.empty();
        }
        try {
            int status = Integer.parseInt(value);
            // Only 400 to 599 count: syntheticError=404 answers 404 through clientError, 503
            // throws SyntheticErrorException, and 200, 600 or abc fall through as if the parameter
            // were absent.
            return status >= 400 && status < 600 ? Optional.of(status) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    /**
     * Carries only a message such as "Synthetic error 503"; the status itself is not kept on the
     * exception.
     */
    final class SyntheticErrorException extends RuntimeException {
        SyntheticErrorException(int status) {
            super("Synthetic error " + status);
        }
    }
}
