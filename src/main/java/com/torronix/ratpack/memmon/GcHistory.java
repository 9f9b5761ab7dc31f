/*
 * Sums garbage collection pause time over a sliding window by adding each pause to the bucket of
 * the current interval and dropping buckets older than the window. Both record and totalDuration
 * evict under the instance lock, so a total never includes expired buckets.
 */
package com.torronix.ratpack.memmon;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The garbage collection time of a sliding window, kept in buckets of the test interval: a
 * recorded pause counts until its bucket falls out of the window.
 */
final class GcHistory {

    private final long windowMillis;
    private final long bucketMillis;
    private final Deque<long[]> buckets = new ArrayDeque<>();

    GcHistory(Duration window, Duration testInterval) {
        this.windowMillis = window.toMillis();
        // Floored at 1 ms so a zero or sub-millisecond test interval cannot make the bucket
        // division divide by zero.
        this.bucketMillis = Math.max(1, testInterval.toMillis());
    }

    /**
     * Records a collection that took the given milliseconds.
     */
    synchronized void record(long durationMillis) {
        long bucket = now() / bucketMillis;
        long[] last = buckets.peekLast();
        if (last != null && last[0] == bucket) {
            last[1] += durationMillis;
        } else {
            buckets.addLast(new long[]{bucket, durationMillis});
        }
        evict();
    }

    /**
     * The milliseconds spent in collections within the window.
     */
    synchronized long totalDuration() {
        evict();
        long total = 0;
        for (long[] bucket : buckets) {
            total += bucket[1];
        }
        return total;
    }

    private void evict() {
        // The window is cut at whole buckets: with a 60000 ms window, 5000 ms buckets and now at
        // 123456, oldest is 63456 / 5000 = 12, so bucket 12 still counts although it began at
        // 60000.
        long oldest = (now() - windowMillis) / bucketMillis;
        while (!buckets.isEmpty() && buckets.peekFirst()[0] < oldest) {
            buckets.removeFirst();
        }
    }

    private static long now() {
        return System.nanoTime() / 1_000_000;
    }
}
