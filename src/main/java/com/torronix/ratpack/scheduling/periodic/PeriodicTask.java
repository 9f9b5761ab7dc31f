/*
 * Base for Ratpack services that repeat work. onStart puts a runnable on the ExecController's
 * executor with no initial delay and a fixed delay of interval. Each run forks a fresh execution
 * that calls onTick and logs any failure with the task's name. onStop cancels the schedule; the
 * scheduled future is the only state that start and stop share.
 */
package com.torronix.ratpack.scheduling.periodic;

import java.time.Duration;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.service.Service;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

/**
 * A service that runs {@link #onTick()} in an execution of its own when the server starts and then
 * every interval, until the server stops. A failing tick is logged and the next one still runs.
 */
public abstract class PeriodicTask implements Service {

    private static final Logger LOG = LoggerFactory.getLogger(PeriodicTask.class);

    private final String name;
    private final ExecController execController;
    private final Duration interval;
    private volatile ScheduledFuture<?> scheduled;

    protected PeriodicTask(String name, ExecController execController, Duration interval) {
        this.name = name;
        this.execController = execController;
        this.interval = interval;
    }

    protected abstract void onTick() throws Exception;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onStart(StartEvent event) {
        // The interval is passed in nanoseconds, so sub-millisecond precision is kept;
        // scheduleWithFixedDelay rejects a zero or negative delay with IllegalArgumentException.
        scheduled = execController.getExecutor().scheduleWithFixedDelay(
            () -> execController.fork()
                .onError(e -> LOG.warn("Periodic task {} failed", name, e))
                .start(execution -> onTick()),
            0, interval.toNanos(), TimeUnit.NANOSECONDS);
    }

    @Override
    public void onStop(StopEvent event) {
        // The volatile field is read once, so the null check and the cancel use the same future;
        // it is null when the service never started.
        ScheduledFuture<?> future = scheduled;
        if (future != null) {
            // cancel(false) lets a run that is already going finish rather than interrupting it;
            // executions that were already forked are not touched.
            future.cancel(false);
        }
    }
}
