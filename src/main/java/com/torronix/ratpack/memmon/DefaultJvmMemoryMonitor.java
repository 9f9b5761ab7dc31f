/*
 * Tracks JVM garbage-collection behaviour by listening to GC notifications from the supplied
 * emitters. The constructor finds the old generation heap pool by name and reads its maximum size.
 * It then registers one listener per emitter. Each notification adds its pause duration to a
 * GcHistory and stores old-gen usage after the collection as a fraction of that maximum. Callers
 * read the two values through getGcOverhead and getOldGenPoolUsedAfterGc, and close detaches every
 * listener that was registered.
 */
package com.torronix.ratpack.memmon;

import com.torronix.nullability.Nullable;
import com.sun.management.GarbageCollectionNotificationInfo;
import com.sun.management.GcInfo;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.ToLongFunction;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.openmbean.CompositeData;

final class DefaultJvmMemoryMonitor implements MemoryMonitor {

    /**
     * Only GC notifications pass this filter, so handleNotification can treat the user data as GC
     * notification composite data.
     */
    private static final NotificationFilter GC_NOTIFICATION_FILTER = notification -> notification.getType()
        .equals(GarbageCollectionNotificationInfo.GARBAGE_COLLECTION_NOTIFICATION);
    /**
     * Holds one removal action per registered listener; close runs them and then drains the list.
     */
    private final List<Runnable> cleanupActions = new CopyOnWriteArrayList<>();
    private final GcHistory gcHistory;
    /**
     * Fraction of the old-gen maximum in use after the most recent GC; stays 0 until the first
     * notification that carries an old-gen pool arrives.
     */
    private final AtomicReference<Double> oldGenUsedAfterGc = new AtomicReference<>(0D);
    private final Duration gcHistoryWindow;
    private final long startNanos;

    /**
     * The name of the old gen memory pool, if present
     */
    private String oldGenPoolName;

    /**
     * The max size of the old gen pool. Zero if no old gen pool is present.
     */
    private double oldGenMaxBytes;

    DefaultJvmMemoryMonitor(GcNotificationEmitters garbageCollectionNotificationEmitters, Duration gcHistoryWindow, Duration gcTestInterval) {
        this.gcHistoryWindow = gcHistoryWindow;
        this.gcHistory = new GcHistory(gcHistoryWindow, gcTestInterval);
        // If several pool names match, the last one listed wins; the name stays null when none
        // match, which turns off the old-gen update in handleNotification.
        for (MemoryPoolMXBean mbean : ManagementFactory.getMemoryPoolMXBeans()) {
            String name = mbean.getName();
            if (isOldGenPool(name)) {
                this.oldGenPoolName = name;
            }
        }
        // Zero when no heap old-gen pool is found, and NaN when reading its usage throws
        // InternalError.
        this.oldGenMaxBytes = findOldGenPool()
            .map(bean -> getUsageValue(bean, MemoryUsage::getMax))
            .orElse(0D);

        // Taken before listeners are registered, so overhead is measured from the moment
        // collections can first be recorded.
        this.startNanos = System.nanoTime();

        registerListeners(garbageCollectionNotificationEmitters);
    }

    @Override
    public double getOldGenPoolUsedAfterGc() {
        return oldGenUsedAfterGc.get();
    }

    @Override
    public double getGcOverhead() {
        // The denominator grows with uptime until it is capped at the window, so early readings
        // are not diluted by time that has not yet passed. Example: 2 minutes after start with a 5
        // minute window, 6000 ms of recorded pauses gives 6000 / 120000 = 0.05.
        double elapsedTestIntervalMillis = Math.min(System.nanoTime() - startNanos, gcHistoryWindow.toNanos()) / 1_000_000.0D;
        return gcHistory.totalDuration() / elapsedTestIntervalMillis;
    }

    private void registerListeners(GcNotificationEmitters garbageCollectionNotificationEmitters) {
        for (NotificationEmitter emitter : garbageCollectionNotificationEmitters.emitters()) {
            NotificationListener listener = this::handleNotification;
            emitter.addNotificationListener(listener, GC_NOTIFICATION_FILTER, null);
            // ListenerNotFoundException is swallowed so that one listener that is already gone
            // does not stop close from removing the rest.
            cleanupActions.add(() -> {
                try {
                    emitter.removeNotificationListener(listener, GC_NOTIFICATION_FILTER, null);
                } catch (ListenerNotFoundException ignored) {
                    // ignored
                }
            });
        }
    }

    @Override
    public void close() {
        cleanupActions.forEach(Runnable::run);
        // Clearing makes a second close a no-op.
        cleanupActions.clear();
    }

    private void handleNotification(Notification notification, Object ignored) {
        GarbageCollectionNotificationInfo acNotification = GarbageCollectionNotificationInfo.from(
            (CompositeData) notification.getUserData()
        );
        String gcCause = acNotification.getGcCause();
        GcInfo gcInfo = acNotification.getGcInfo();

        long duration = gcInfo.getDuration();

        // Notifications whose cause is No GC are kept out of the overhead history, but they still
        // refresh old-gen usage below.
        if (!isNoGcCause(gcCause)) {
            gcHistory.record(duration);
        }

        if (oldGenPoolName != null) {
            // Usage after GC is keyed by pool name. Example: 900 MB used of a 1000 MB maximum
            // stores 0.9.
            long used = gcInfo.getMemoryUsageAfterGc().get(oldGenPoolName).getUsed();
            this.oldGenUsedAfterGc.set(used / oldGenMaxBytes);
        }
    }

    private static boolean isOldGenPool(String name) {
        return name.endsWith("Old Gen") || name.endsWith("Tenured Gen");
    }

    private static boolean isNoGcCause(String cause) {
        return "No GC".equals(cause);
    }

    private static Optional<MemoryPoolMXBean> findOldGenPool() {
        return ManagementFactory.getPlatformMXBeans(MemoryPoolMXBean.class)
            .stream()
            .filter(DefaultJvmMemoryMonitor::isHeapPool)
            .filter(bean -> isOldGenPool(bean.getName()))
            .findAny();
    }

    private static boolean isHeapPool(MemoryPoolMXBean memoryPoolBean) {
        return MemoryType.HEAP.equals(memoryPoolBean.getType());
    }

    /**
     * Returns the chosen MemoryUsage field widened to double, or NaN when usage cannot be read.
     */
    private static double getUsageValue(MemoryPoolMXBean memoryPoolMXBean, ToLongFunction<MemoryUsage> getter) {
        MemoryUsage usage = getUsageOrNull(memoryPoolMXBean);
        if (usage == null) {
            return Double.NaN;
        }
        return getter.applyAsLong(usage);
    }

    @Nullable
    private static MemoryUsage getUsageOrNull(MemoryPoolMXBean memoryPoolMXBean) {
        try {
            return memoryPoolMXBean.getUsage();
        } catch (InternalError e) {
            return null;
        }
    }
}
