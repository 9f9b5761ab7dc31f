package com.torronix.ratpack.memmon;

/**
 * Watches the garbage collector: how full the old generation is after a collection, and how much
 * of the recent time went into collecting.
 */
public interface MemoryMonitor extends AutoCloseable {

    /**
     * The share (0 to 1) of the old generation pool in use after the last collection.
     */
    double getOldGenPoolUsedAfterGc();

    /**
     * The share (0 to 1) of the recent window spent in garbage collection.
     */
    double getGcOverhead();

    /**
     * Stops listening to the collectors.
     */
    @Override
    void close();
}
