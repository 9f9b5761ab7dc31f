/*
 * Supplies the garbage collection event sources; DEFAULT gathers them fresh on each call.
 */
package com.torronix.ratpack.memmon;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.NotificationEmitter;

/**
 * Where garbage collection notifications come from.
 */
@FunctionalInterface
public interface GcNotificationEmitters {

    /**
     * The JVM's garbage collector beans.
     */
    GcNotificationEmitters DEFAULT = () -> {
        List<NotificationEmitter> emitters = new ArrayList<>();
        for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
            // Beans that cannot emit notifications are skipped, so the list may be empty.
            if (bean instanceof NotificationEmitter) {
                emitters.add((NotificationEmitter) bean);
            }
        }
        return emitters;
    };

    Iterable<NotificationEmitter> emitters();
}
