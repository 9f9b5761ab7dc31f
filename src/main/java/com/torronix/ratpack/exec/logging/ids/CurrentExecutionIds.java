package com.torronix.ratpack.exec.logging.ids;

import com.google.common.reflect.TypeToken;

import java.util.Optional;

import javax.inject.Singleton;

import ratpack.exec.Execution;
import ratpack.util.Types;

/**
 * Delegates the execution id retrieval in case the current execution has changed.
 */
@Singleton
public final class CurrentExecutionIds implements ExecutionIds {
    /**
     * Written per execution by ExecutionIdsMdcInitializer.
     */
    static final TypeToken<ExecutionIds> TOKEN = Types.token(ExecutionIds.class);

    /**
     * Looks up the ids on each call, so this singleton answers for whichever execution is current.
     */
    @Override
    public String executionId() {
        return current().executionId();
    }

    @Override
    public Optional<String> requestId() {
        return current().requestId();
    }

    @Override
    public Optional<String> correlationId() {
        return current().correlationId();
    }

    /**
     * Gets the ids stored in the current execution.
     */
    private static ExecutionIds current() {
        // Fails outside an execution.
        return Execution.current().get(TOKEN);
    }
}
