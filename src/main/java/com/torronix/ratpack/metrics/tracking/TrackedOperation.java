package com.torronix.ratpack.metrics.tracking;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Function;

/**
 * Utility for tracking long running logical operations for metric reporting.
 *
 * By wrapping a {@link Promise Promise} tracked operations can be marked as "running" via the
 * {@link OperationTracker#wrapPromise(String) wrapPromise}, {@link OperationTracker#track(String,
 * Promise) track}, or {@link OperationTracker#trackOperation(String, Operation) trackOperation}
 * methods on an {@link OperationTracker OperationTracker}.
 */
public final class TrackedOperation {

    public final String name;

    public final boolean isRunning;

    public TrackedOperation(String name, boolean isRunning) {
        this.name = name;
        this.isRunning = isRunning;
    }

    @Override
    public String toString() {
        return "TrackedBackgroundOperation{" +
            "name=" + name +
            ", isRunning=" + isRunning +
            '}';
    }

    /**
     * Names listed here appear in snapshots from the start, reported as not running.
     */
    public static OperationTracker newTracker(String... trackedOperationNames) {
        return new OperationTracker(trackedOperationNames);
    }

    /**
     * Allows tracking of long running logical operations. Use {@link TrackedOperation#newTracker(String...)}
     * to setup a tracker with the names you would like to know about.
     *
     * Usage example:
     *
     * <pre>{@code
     * // config
     * String[] trackedOperationNames = {"some-long-operation"};
     * OperationTracker tracker = TrackedOperation.newTracker(trackedOperationNames);
     *
     * // in service code
     * String id = createId();
     * Promise<String> s = doWork()
     *     .transform(tracker.wrapPromise("some-long-operation"))
     *     .map(r -> "Done");
     *
     * // somewhere else
     * Collection<TrackedOperation> ops = tracker.snapshot();
     * }</pre>
     */
    public static final class OperationTracker {
        /**
         * Maps each name to whether a promise tracked under it is currently running.
         */
        private final ConcurrentHashMap<String, Boolean> runningByName = new ConcurrentHashMap<>();

        private OperationTracker(String... trackedOperationNames) {
            for (String name : trackedOperationNames) {
                // Duplicate names collapse into one entry.
                runningByName.put(name, false);
            }
        }

        public <T> Function<Promise<T>, Promise<T>> wrapPromise(String name) {
            return p -> track(name, p);
        }

        /**
         * A name not given to newTracker is added on its first run, so snapshots can include it.
         */
        public <T> Promise<T> track(String name, Promise<T> target) {
            // The flag is set when the promise starts and cleared on completion, success or error.
            // The result is returned unchanged, so errors still propagate. It is a flag, not a
            // count: with overlapping runs under one name, the first to finish marks it not
            // running.
            return target.around(
                () -> runningByName.put(name, true),
                (b, result) -> {
                    runningByName.put(name, false);
                    return result;
                }
            );
        }

        public Operation trackOperation(String name, Operation target) {
            return target.promise()
                .apply(wrapPromise(name))
                .operation();
        }

        /**
         * Copies the current flags into new objects; entries may change while the stream runs.
         */
        public Collection<TrackedOperation> snapshot() {
            return runningByName.entrySet()
                .stream()
                .map(entry -> new TrackedOperation(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());
        }
    }
}
