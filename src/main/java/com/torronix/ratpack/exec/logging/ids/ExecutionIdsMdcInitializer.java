/*
 * Builds per-execution ids, namely header request and correlation ids when a Context exists plus a
 * generated execution id, then stores them in the execution and copies them into its MDC.
 */
package com.torronix.ratpack.exec.logging.ids;

import java.util.Optional;

import ratpack.exec.Execution;
import ratpack.handling.Context;

import com.torronix.enterprise.util.ids.IdGenerator;
import com.torronix.ratpack.exec.logging.mdc.MdcContext;
import com.torronix.ratpack.exec.logging.mdc.MdcInitializer;

public final class ExecutionIdsMdcInitializer implements MdcInitializer {
    private static final String REQUEST_ID_KEY = "rid";
    private static final String CORRELATION_ID_KEY = "cid";
    private static final String PARENT_EXECUTION_ID_KEY = "peid";
    private static final String EXECUTION_ID_KEY = "eid";

    @Override
    public void initialize(Execution execution, MdcContext execMdc) {
        Optional<Context> maybeContext = execution.maybeGet(Context.TYPE);
        Optional<String> requestId = maybeContext.flatMap(context -> context.header(ExecutionIds.REQUEST_ID_HEADER));
        Optional<String> correlationId = maybeContext.flatMap(context -> context.header(ExecutionIds.CORRELATION_ID_HEADER));

        FixedExecutionIds ids = new FixedExecutionIds(IdGenerator.generate(), requestId, correlationId);

        // Stored under the token CurrentExecutionIds reads, so injected ExecutionIds resolve to
        // these ids.
        execution.add(CurrentExecutionIds.TOKEN, ids);
        // Recorded as inheritable under peid, so a child execution's MDC starts with this eid as
        // its peid.
        execMdc.setInheritedAs(EXECUTION_ID_KEY, ids.executionId(), PARENT_EXECUTION_ID_KEY);

        // cid passes unchanged to child executions, while rid, set below, stays on this execution
        // only.
        correlationId.ifPresent(cid -> execMdc.setInherited(CORRELATION_ID_KEY, cid));
        requestId.ifPresent(rid -> execMdc.setValue(REQUEST_ID_KEY, rid));
    }
}
