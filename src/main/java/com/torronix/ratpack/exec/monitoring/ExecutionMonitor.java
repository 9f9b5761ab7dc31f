/*
 * Tracks Ratpack executions: it counts live executions and active blocking and compute segments,
 * records long compute segments in a histogram, and flags event loops whose current compute
 * segment has run too long so yielding code can split its work. At start it runs a task on each
 * event loop to build a per-loop state bound to that loop thread, then schedules a periodic tick
 * on its own thread. The tick refreshes the shared clock lastTickNanos, which intercept reads for
 * segment start and end instead of the ticker, sets the long-running flag, submits latency probes
 * and logs stack traces of overlong segments. When disabled, unregistered shared metrics are used
 * and nothing is scheduled.
 */
package com.torronix.ratpack.exec.monitoring;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.MetricRegistry;
import com.google.common.base.Ticker;
import com.google.common.collect.Iterables;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.exec.logging.ids.ExecutionIds;
import com.torronix.ratpack.metrics.core.Metrics;
import com.torronix.ratpack.metrics.core.MetricsContributor;

import io.netty.channel.SingleThreadEventLoop;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.FastThreadLocal;
import io.netty.util.concurrent.Future;

import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.ExecInitializer;
import ratpack.exec.ExecInterceptor;
import ratpack.exec.Execution;
import ratpack.exec.Promise;
import ratpack.exec.util.ParallelBatch;
import ratpack.func.Block;
import ratpack.service.Service;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

@Singleton
final class ExecutionMonitor implements Yielding.Yieldable, MetricsContributor, ExecInitializer, ExecInterceptor, Service {

    private static final Logger log = LoggerFactory.getLogger(ExecutionMonitor.class);

    static final String blockingCountName = "executions.active.blocking.count";
    static final String computeCountName = "executions.active.compute.count";
    static final String executionCountName = "executions.count";
    static final String longComputeSegmentName = "executions.longComputeSegment";

    private static final String eventLoopMetricPrefix = "executions.eventLoop.";

    private final Provider<ExecController> execController;
    private final Ticker ticker;

    // Duration on the Ticker scale above which a segment should be marked as long running so that
    // it can begin to yield.
    private final long longRunningThresholdNanos;

    // Duration on the Ticker scale above which a long segment should be recorded.
    private final long recordThresholdNanos;

    // Duration on the Ticker scale above which a thread executing a segment should be logged with stack trace
    private final long longComputeWarnNanos;

    // Duration on the Ticker scale between two monitoring ticks.
    private final long samplingPeriodNanos;

    // Duration on the Ticker scale after the last completed latency probe before a new one is submitted
    // to the event loop.
    private final long idleThresholdNanos;

    private volatile long lastTickNanos;

    private final boolean enabled;
    private final MetricRegistry metricRegistry;

    private final Counter executionCounter;
    private final Counter blockingCounter;
    private final Counter computeCounter;
    private final Histogram longSegmentHistogram;

    /**
     * Replaced once, with an immutable list, when start-up finishes; volatile so the scheduler
     * thread sees it.
     */
    private volatile List<EventLoopState> eventLoopStates = List.of();
    /**
     * Each monitored event loop thread holds its own state here; any other thread sees none.
     */
    private final FastThreadLocal<EventLoopState> currentEventLoopState = new FastThreadLocal<>();

    @Inject @SuppressWarnings("ConstructorLeaksThis")
    ExecutionMonitor(Provider<ExecController> execController, ExecutionMonitoringFeature feature, Ticker ticker, MetricRegistry metricRegistry) {
        this.execController = execController;
        this.ticker = ticker;
        // Decided once per instance; the start, init and intercept paths all check this flag.
        this.enabled = feature.isEnabled() && !isDebuggerAttached();
        this.samplingPeriodNanos = feature.conf().samplingPeriod().toNanos();
        this.recordThresholdNanos = feature.conf().recordThreshold().toNanos();
        this.longComputeWarnNanos = feature.conf().longComputeWarnThreshold().toNanos();
        this.longRunningThresholdNanos = feature.conf().longRunningThreshold().toNanos();
        this.idleThresholdNanos = feature.conf().idleThreshold().toNanos();

        this.metricRegistry = metricRegistry;
        if (enabled) {
            this.executionCounter = metricRegistry.counter(executionCountName);
            this.blockingCounter = metricRegistry.counter(blockingCountName);
            this.computeCounter = metricRegistry.counter(computeCountName);
            this.longSegmentHistogram = Metrics.createHistogram();
            metricRegistry.register(
                longComputeSegmentName,
                longSegmentHistogram
            );
        } else {
            // Disabled monitoring still needs non-null metrics, but these are not registered under
            // the names above.
            this.executionCounter = Metrics.sharedCounter();
            this.blockingCounter = Metrics.sharedCounter();
            this.computeCounter = Metrics.sharedCounter();
            this.longSegmentHistogram = Metrics.sharedHistogram();
        }
    }

    @Override
    public void onStart(StartEvent event) {
        if (!enabled) {
            return;
        }

        // Seeds the clock so each new state's lastSeenNanos starts from now.
        lastTickNanos = ticker.read();

        // Indexes are taken inside the submitted tasks, so they follow the order in which loops
        // ran them, not the group's iteration order.
        AtomicInteger counter = new AtomicInteger();
        // The task runs on the loop's own thread, so Thread.currentThread() is that loop and the
        // state constructor binds itself to it.
        ParallelBatch.of(Iterables.transform(execController.get().getEventLoopGroup(), executor ->
            Promise.<EventLoopState>async(downstream ->
                executor.submit(() ->
                    new EventLoopState(counter.getAndIncrement(), Thread.currentThread(), executor, lastTickNanos)
                ).addListener(future -> {
                    if (future.isSuccess()) {
                        downstream.success((EventLoopState) future.get());
                    } else {
                        downstream.error(future.cause());
                    }
                }))
        ))
            .yield()
            .then(list -> {
                // If any submission fails the batch errors, this block does not run, and no tick
                // is ever scheduled.
                this.eventLoopStates = List.copyOf(list);
                lastTickNanos = ticker.read();
                // First tick comes one sampling period after the states exist, so ticks never see
                // an empty list.
                scheduler.scheduleAtFixedRate(this::checkLongRunning, samplingPeriodNanos, samplingPeriodNanos, TimeUnit.NANOSECONDS);
            });
    }

    @Override
    public void onStop(StopEvent event) {
        // Raised before cancelling probes so a later tick neither submits new probes nor inspects
        // states.
        shutdown = true;
        eventLoopStates.forEach(EventLoopState::cancelPendingReset);
        scheduler.shutdownNow();
    }


    @Override
    public boolean isYielding() {
        // Blocking threads and other non-loop threads have no state and are never asked to yield.
        EventLoopState state = currentEventLoopState.getIfExists();
        if (state == null) {
            return false;
        }
        return state.longRunning;
    }

    private void checkLongRunning() {
        if (shutdown) {
            return;
        }
        // Every segment timing depends on this write, so durations have the resolution of the
        // sampling period.
        long now = this.lastTickNanos = ticker.read();
        eventLoopStates.forEach(state -> {
            state.updatePendingTasks();
            // The flag is cleared only by intercept at segment start and end, so once set it holds
            // until the loop's next segment boundary.
            if (now - state.startedNanos >= longRunningThresholdNanos) {
                state.longRunning = true;
            }
            // A new latency probe is submitted when none is pending and the last one
            // completed at least the idle threshold ago
            if ((state.taskStartedNanos == 0 && now - state.lastSeenNanos >= idleThresholdNanos)) {
                state.markStarted(now);
            }
            // Read once because the loop thread may zero it between the check and the call.
            long segmentStartNanos = state.segmentStartNanos;
            if (segmentStartNanos != 0 && now - segmentStartNanos >= longComputeWarnNanos) {
                warnIfLongRunning(now, state);
            }
        });
    }

    private void warnIfLongRunning(long now, EventLoopState state) {
        // This may take a while
        synchronized (state) {
            Execution execution = state.execution;
            if (execution == null) {
                return;
            }
            // This may return an empty stack trace under some circumstances
            StackTraceElement[] stackTrace = state.thread.getStackTrace();

            // Rechecked under the lock because the segment may have ended or been replaced since
            // the tick looked; with a 1 s threshold, a segment started at 0 warns at 1 s, then 2
            // s.
            if (now - state.segmentStartNanos >= longComputeWarnNanos) {
                state.segmentStartNanos = now;
                if (stackTrace.length > 0) {
                    String executionId = execution.maybeGet(ExecutionIds.class).map(ExecutionIds::executionId).orElse("unknown");
                    // The duration is measured from the segment start, not the last warning; the
                    // capture is passed as the final argument so the logger prints it as a stack
                    // trace.
                    log.warn("Long running execution compute segment [eid={}] {}:", executionId, Duration.ofNanos(now - state.startedNanos), new StackTraceCapture(stackTrace));
                }
            }
        }
    }

    /**
     * Exists only to carry another thread's stack trace into the log output.
     */
    final static class StackTraceCapture extends RuntimeException {
        private StackTraceCapture(StackTraceElement[] stackTrace) {
            setStackTrace(stackTrace);
        }
    }

    /**
     * Static so thread names stay distinct across monitor instances.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger();

    /**
     * A single thread means ticks never overlap each other.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        private final AtomicInteger threadIndex = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, String.format("execution-monitoring-%s-%s", threadCounter.getAndIncrement(), threadIndex.getAndIncrement()));
        }
    });

    private volatile boolean shutdown;


    @Override
    public void init(Execution execution) {
        if (enabled) {
            executionCounter.inc();
            execution.add(Yielding.Yieldable.class, this);
            execution.onComplete(executionCounter::dec);
        }
    }

    @Override
    public void intercept(Execution execution, ExecType execType, Block executionSegment) throws Exception {
        if (!enabled) {
            executionSegment.execute();
            return;
        }

        // Blocking segments are counted but never timed.
        if (execType == ExecType.BLOCKING) {
            blockingCounter.inc();
            try {
                executionSegment.execute();
            } finally {
                blockingCounter.dec();
            }
        } else {
            // Compute segments on threads without state run untimed and never yield.
            EventLoopState state = currentEventLoopState.getIfExists();
            if (state == null) {
                // Not running on a monitored event loop thread
                executionSegment.execute();
                return;
            }
            // The start is the last tick, not a fresh ticker read; clearing longRunning stops a
            // flag from the previous segment reaching this one.
            long started = state.segmentStartNanos = state.startedNanos = this.lastTickNanos;
            state.execution = execution;
            state.longRunning = false;
            computeCounter.inc();
            try {
                executionSegment.execute();
            } finally {
                computeCounter.dec();

                // With a 10 ms period, a segment started at tick 100 ms and ending when the tick
                // reads 130 ms measures 30 ms and is recorded in milliseconds if at least
                // recordThresholdNanos.
                long segmentDuration = lastTickNanos - started;
                if (segmentDuration >= recordThresholdNanos) {
                    longSegmentHistogram.update(TimeUnit.MILLISECONDS.convert(segmentDuration, TimeUnit.NANOSECONDS));
                }
                // Reset state
                if (segmentDuration >= longComputeWarnNanos) {
                    // The monitoring thread may be inspecting this state to log a warning
                    synchronized (state) {
                        state.segmentStartNanos = 0;
                        state.startedNanos = 0;
                        state.execution = null;
                    }
                } else {
                    state.segmentStartNanos = 0;
                    state.startedNanos = 0;
                    state.execution = null;
                }
                state.longRunning = false;
            }
        }
    }

    /**
     * Index 2 gives "executions.eventLoop.2.size".
     */
    static String sizeMetricName(int eventLoopIndex) {
        return eventLoopMetricName(eventLoopIndex, "size");
    }

    static String latencyMetricName(int eventLoopIndex) {
        return eventLoopMetricName(eventLoopIndex, "latency");
    }

    private static String eventLoopMetricName(int eventLoopIndex, String metric) {
        return eventLoopMetricPrefix + eventLoopIndex + "." + metric;
    }

    /**
     * Reads the state bound to the calling loop thread during start-up.
     */
    int currentEventLoopIndex() {
        return currentEventLoopState.get().index;
    }

    private static boolean isDebuggerAttached() {
        // The argument list string begins with a bracket, so any match sits at an index above
        // zero.
        return ManagementFactory.getRuntimeMXBean().getInputArguments().toString().indexOf("-agentlib:jdwp") > 0;
    }


    /**
     * Written by its loop thread in intercept and by the scheduler thread in ticks, hence the
     * volatile fields.
     */
    final private class EventLoopState {
        private final EventExecutor executor;
        @Nullable
        private final SingleThreadEventLoop singleThreadLoop;
        private final Thread thread;
        private final EventLoopGauges gauges;
        private final int index;

        private volatile long startedNanos;
        // Moved forward on each warning, so a long segment is reported again only after
        // another warn threshold has passed
        private volatile long segmentStartNanos;

        @Nullable
        private volatile Execution execution;
        private volatile boolean longRunning;
        /**
         * Zero means no probe is pending; lastSeenNanos is the tick time when the last probe
         * completed.
         */
        private volatile long taskStartedNanos;
        private volatile long lastSeenNanos;

        @Nullable
        private volatile Future<?> resetFuture;

        EventLoopState(int index, Thread thread, EventExecutor eventLoop, long startTime) {
            this.thread = thread;
            this.executor = eventLoop;
            // Only a SingleThreadEventLoop reports pending tasks; otherwise the size gauge keeps
            // its initial value.
            this.singleThreadLoop = eventLoop instanceof SingleThreadEventLoop ? ((SingleThreadEventLoop) eventLoop) : null;
            this.index = index;
            this.lastSeenNanos = startTime;
            this.gauges = new EventLoopGauges(metricRegistry, index);
            // The constructor runs on the loop thread, so this binds the state to exactly that
            // thread.
            currentEventLoopState.set(this);
        }

        private void markStarted(long now) {
            taskStartedNanos = now;
            // Blocking compute segments will keep event loop blocked
            // This will produce a latency approximating duration of the task
            // If event loop will block it will not run this.
            this.resetFuture = executor.submit(() -> markComplete(now));
        }

        private void markComplete(long startedAt) {
            // lastTickNanos is updated all time even if a segment executes for a long time
            long now = lastTickNanos;
            // A probe submitted at tick 200 ms and run when the last tick is 250 ms reports 50 ms;
            // one run before the next tick reports 0.
            gauges.latencyMillis = TimeUnit.MILLISECONDS.convert(now - startedAt, TimeUnit.NANOSECONDS);
            // Reset task start time
            lastSeenNanos = now;
            // Zeroing lets a later tick submit the next probe once the idle threshold has passed.
            taskStartedNanos = 0;
        }

        void updatePendingTasks() {
            if (singleThreadLoop != null) {
                // Called from the scheduler thread, so the gauge holds the count at the last tick.
                gauges.pendingTasks = singleThreadLoop.pendingTasks();
            }
        }

        void cancelPendingReset() {
            Future<?> pending = resetFuture;
            if (pending != null) {
                // Passing false leaves an already running probe uninterrupted.
                pending.cancel(false);
            }
        }
    }

    /**
     * Holds the latest values written by the loop and scheduler threads; the registered gauges
     * read them on each report.
     */
    private final static class EventLoopGauges {
        volatile int pendingTasks;
        volatile long latencyMillis;

        EventLoopGauges(MetricRegistry metricRegistry, int index) {
            Metrics.registerGauge(metricRegistry, sizeMetricName(index), () -> pendingTasks);
            Metrics.registerGauge(metricRegistry, latencyMetricName(index), () -> latencyMillis);
        }
    }

}
