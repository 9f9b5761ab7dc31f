package com.torronix.ratpack.exec.logging.ids;

import java.util.Optional;

/**
 * Contains all the IDs associated with an execution.
 */
public interface ExecutionIds {

    /**
     * Header that contains the incoming correlation id.
     */
    String CORRELATION_ID_HEADER = "X-Correlation-Id";

    /**
     * Header that contains the incoming request id.
     */
    String REQUEST_ID_HEADER = "X-Request-Id";

    /**
     * Id that's uniquely associated with every execution.
     */
    String executionId();

    /**
     * Request id taken from the request header, if present.
     */
    Optional<String> requestId();

    /**
     * Correlation id taken from the request header, if present.
     */
    Optional<String> correlationId();

    /**
     * For logging purposes, trace id is either the existing correlation Id or execution Id.
     */
    default String traceId() {
        // The correlation id wins when present. Otherwise the execution id is used, so a trace id
        // always exists.
        return correlationId().orElseGet(this::executionId);
    }
}
