package com.torronix.ratpack.exec.shutdown;

import com.google.inject.Singleton;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecInitializer;
import ratpack.exec.Execution;
import ratpack.exec.util.Promised;
import ratpack.func.Predicate;
import ratpack.service.Service;
import ratpack.service.ServiceDependencies;
import ratpack.service.ServiceDependenciesSpec;
import ratpack.service.StopEvent;

/**
 * Delays server shutdown until in-flight executions have completed.
 * <p>
 * Active executions are tracked with a counter. Once the service is stopping, a promise is completed
 * when the last pending execution finishes.
 * <p>
 * Ordering relative to other services is controlled using {@link Service dependencies}.
 */
@Singleton
public final class ExecutionDrainer implements ExecInitializer, Service, ServiceDependencies {
    private static final Logger LOG = LoggerFactory.getLogger(ExecutionDrainer.class);

    /**
     * Completed once all pending executions have finished after the service started stopping.
     */
    private final Promised<Void> drained = new Promised<>();

    /**
     * Number of executions that have started and not yet completed.
     * While stopping, one execution is not counted as pending, hence the comparisons against 1.
     */
    private final AtomicInteger activeExecutions = new AtomicInteger();

    /**
     * Lifecycle state of this service. Moves from RUNNING to STOPPING when stopped, and to STOPPED
     * once no executions are pending.
     */
    private final AtomicReference<State> state = new AtomicReference<>(State.RUNNING);

    private enum State {
        /**
         * Service is running.
         */
        RUNNING,

        /**
         * Service is stopping and waiting for pending executions to complete.
         */
        STOPPING,

        /**
         * Service has stopped and no executions are pending.
         */
        STOPPED
    }

    /**
     * Every execution is counted, including ones started while stopping.
     */
    @Override
    public void init(Execution execution) {
        // Increment active executions counter.
        this.activeExecutions.incrementAndGet();

        // Executions may still start while the service is stopping.
        if (state.get() == State.STOPPING) {
            // Such executions are counted too, so they delay the drain.
            LOG.info("New execution started while stopping");
        }

        execution.onComplete(() -> {
            // This is the count after this execution finished.
            int activeCount = activeExecutions.decrementAndGet();

            // Only relevant while stopping.
            if (state.get() == State.STOPPING) {
                // Last pending execution has finished.
                if (activeCount == 1) {
                    // Only one of them will be able to do this. This will change state to STOPPED so no others can reach here.
                    if (state.compareAndSet(State.STOPPING, State.STOPPED)) {
                        // Completed at most once, because only the caller that wins compareAndSet
                        // gets here.
                        drained.success(null);
                    }
                } else {
                    // One counted execution is not treated as pending, so a count of 3 logs
                    // "Waiting for 2".
                    LOG.info("Waiting for {} executions to complete", activeCount - 1);
                }
            }
        });
    }

    @Override
    public void onStop(StopEvent event) throws Exception {
        // STOPPING is set before the counter is read. An execution that completes after the read
        // then sees STOPPING and can finish the drain itself.
        this.state.set(State.STOPPING);

        // A value of 1 or less means nothing is pending. For example, 4 logs "Waiting for 3".
        int activeCount = activeExecutions.get();

        // There are pending executions.
        if (activeCount > 1) {
            LOG.info("Waiting for {} executions to complete", activeCount - 1);
            // The message is logged once the last pending execution completes the drain promise.
            this.drained.promise().then(v -> LOG.info("Executions completed."));
        }
        // No pending executions.
        else {
            // The drain promise is never completed on this path.
            this.state.set(State.STOPPED);
        }
    }

    /**
     * Declares the ordering of this service relative to the other services.
     *
     * @param spec spec to declare the dependencies on.
     */
    @Override
    public void define(ServiceDependenciesSpec spec) throws Exception {
        // The drainer depends on every other service except itself and shutdown aware services.
        spec.dependsOn(
            ExecutionDrainer.class,
            Predicate.TRUE,
            Object.class,
            o -> o.getClass() != ExecutionDrainer.class && !ShutdownAware.class.isInstance(o)
        );

        // The shutdown aware services depend on the drainer.
        spec.dependsOn(ShutdownAware.class, ExecutionDrainer.class);
    }
}
