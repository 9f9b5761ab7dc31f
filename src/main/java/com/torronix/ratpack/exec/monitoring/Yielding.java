package com.torronix.ratpack.exec.monitoring;

import io.netty.channel.EventLoop;

import ratpack.exec.Downstream;
import ratpack.exec.Execution;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Upstream;
import ratpack.exec.internal.DefaultExecution;
import ratpack.func.Block;
import ratpack.func.Function;

/**
 * Lets long compute work on an event loop end its segment and continue in a new one, so other
 * queued tasks get to run.
 */
public final class Yielding {

    /**
     * A signal telling work running in a compute segment that it should yield.
     */
    public interface YieldSignal {
        /**
         * Used when the execution has no Yieldable.
         */
        YieldSignal NEVER_YIELD = () -> false;

        boolean shouldYield();
    }

    /**
     * Work that is given a yield signal. It returns true when it stopped early and should be run again
     * in a new segment, false when it is done.
     */
    public interface YieldingWork {
        boolean doWork(YieldSignal yield) throws Exception;
    }

    /**
     * Operation that runs the given work with a yield signal attached. Each time the work returns true
     * the execution is delimited and the work is run again; it completes once the work returns false.
     */
    public static Operation yieldingOperation(YieldingWork component) {
        Execution execution = Execution.current();
        return execution.maybeGet(Yieldable.class)
            .<Operation>map(yieldable -> {
                // Reads the monitor's state on every call, so work can poll it inside its loop.
                YieldSignal yieldSignal = yieldable::isYielding;
                // Each reconnect of the upstream runs the sync block again, calling doWork once
                // more. The operation ends after the first false.
                return Promise.sync(() -> component.doWork(yieldSignal))
                    .transform(upstream -> downstream -> upstream.connect(new DrainingDownstream(execution, downstream, upstream)))
                    .operation();
            })
            // Without a Yieldable the work runs once and is never asked to yield
            .orElseGet(() -> Operation.of(() -> component.doWork(YieldSignal.NEVER_YIELD)));
    }

    /**
     * Presence of this feature means that an execution can yield in a long compute segment.
     */
    interface Yieldable {
        /**
         * Returns true if the current compute segment has been running long enough that it should yield.
         */
        boolean isYielding();
    }

    /**
     * A promise transformer that yields to the event loop when the current segment is long running:
     * before connecting to the promise, and before passing on the promise's result.
     */
    public static <T> Function<Promise<T>, Promise<T>> monitoredPromise() {
        return promise -> Promise.async(downstream -> {
            Execution execution = Execution.current();
            EventLoop eventLoop = execution.getEventLoop();
            // Without a Yieldable the promise is connected unchanged.
            execution.maybeGet(Yieldable.class)
                .ifPresentOrElse(yieldable -> {
                    // Check if we're yielding while subscribing
                    if (yieldable.isYielding()) {
                        // Connect in a new segment
                        delimitAndResume(execution, downstream, () -> connectWithYield(promise, downstream, yieldable, eventLoop));
                    } else {
                        connectWithYield(promise, downstream, yieldable, eventLoop);
                    }
                }, () -> promise.connect(downstream));
        });
    }

    private static <T> void connectWithYield(Promise<T> in, Downstream<? super T> downstream, Yieldable yieldable, EventLoop eventLoop) {
        try {
            in.connect(new Downstream<T>() {
                @Override
                public void success(T value) {
                    // While yielding, the result is passed on from a new task on the event loop
                    if (yieldable.isYielding()) {
                        // The callback runs later as a separate event loop task, behind tasks
                        // already queued.
                        eventLoop.submit(() -> downstream.success(value));
                    } else {
                        downstream.success(value);
                    }
                }

                @Override
                public void error(Throwable throwable) {
                    if (yieldable.isYielding()) {
                        eventLoop.submit(() -> downstream.error(throwable));
                    } else {
                        downstream.error(throwable);
                    }
                }

                @Override
                public void complete() {
                    if (yieldable.isYielding()) {
                        eventLoop.submit(downstream::complete);
                    } else {
                        downstream.complete();
                    }
                }
            });
        } catch (Throwable e) {
            // A throw from connect is routed to the downstream, so the async promise still
            // completes.
            downstream.error(e);
        }

    }

    /**
     * Reconnects the upstream for every true result, each time in a new segment.
     */
    private static class DrainingDownstream implements Downstream<Boolean> {
        private final Execution execution;
        private final Downstream<? super Boolean> downstream;
        private final Upstream<? extends Boolean> upstream;

        public DrainingDownstream(Execution execution, Downstream<? super Boolean> downstream, Upstream<? extends Boolean> upstream) {
            this.execution = execution;
            this.downstream = downstream;
            this.upstream = upstream;
        }

        /**
         * Delimiting first means intercept starts a fresh segment, which resets longRunning before
         * the work runs again.
         */
        public void handleYielded(Boolean signal) {
            if (signal) {
                delimitAndResume(execution, downstream, () -> upstream.connect(this));
            } else {
                // Pass completion further when no more work is expected
                downstream.success(false);
            }
        }

        @Override
        public void error(Throwable error) {
            downstream.error(error);
        }

        @Override
        public void complete() {
            downstream.complete();
        }

        @Override
        public void success(Boolean value) {
            handleYielded(value);
        }
    }

    /**
     * Requires the execution to be a DefaultExecution, otherwise the cast fails. Submitting the
     * continuation places it behind tasks already queued on the loop.
     */
    static <T> void delimitAndResume(Execution execution, Downstream<? super T> downstream, Block continueWith) {
        // Ends the current segment and continues with the given block in a new segment on the
        // execution's event loop; errors are passed to the downstream
        ((DefaultExecution) execution).delimit(downstream::error, continuation -> execution.getEventLoop().submit(() -> continuation.resume(continueWith)));
    }

}
