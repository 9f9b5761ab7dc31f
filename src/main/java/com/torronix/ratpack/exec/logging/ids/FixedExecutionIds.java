/*
 * Immutable holder for one execution's ids, created by ExecutionIdsMdcInitializer and stored in
 * the execution; traceId comes from ExecutionIds and returns the correlation id when present, else
 * the execution id.
 */
package com.torronix.ratpack.exec.logging.ids;

import java.util.Optional;

final class FixedExecutionIds implements ExecutionIds {
    private final String executionId;
    private final Optional<String> requestId;
    private final Optional<String> correlationId;

    FixedExecutionIds(String executionId, Optional<String> requestId, Optional<String> correlationId) {
        this.executionId = executionId;
        this.requestId = requestId;
        this.correlationId = correlationId;
    }


    @Override
    public String executionId() {
        return executionId;
    }

    @Override
    public Optional<String> requestId() {
        return requestId;
    }

    @Override
    public Optional<String> correlationId() {
        return correlationId;
    }
}
