/*
 * Base class for background pollers: PeriodicTask drives the schedule on the ExecController at the
 * given interval, and each tick calls the subclass's poll.
 */
package com.torronix.ratpack.background.polling;

import com.torronix.ratpack.exec.shutdown.ShutdownAware;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;

import java.time.Duration;

import ratpack.exec.ExecController;

/**
 * A periodic task that polls; it stops before the execution drainer (ShutdownAware), so no poll
 * starts while the server drains.
 */
public abstract class PollingService extends PeriodicTask implements ShutdownAware {

    protected PollingService(String name, ExecController execController, Duration interval) {
        super(name, execController, interval);
    }

    protected abstract void poll() throws Exception;

    /**
     * final, so subclasses cannot skip the poll call; they implement poll instead, and its
     * exceptions pass up to PeriodicTask.
     */
    @Override
    protected final void onTick() throws Exception {
        poll();
    }
}
