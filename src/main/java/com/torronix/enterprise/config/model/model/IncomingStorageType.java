/*
 * Gives the ScanStorageType constants a second name, IncomingStorageType, as plain static fields.
 */
package com.torronix.enterprise.config.model.model;

/**
 * The storage types of incoming build scans, under the name the migration to version 7 uses.
 */
public final class IncomingStorageType {

    /**
     * The same enum constant as ScanStorageType.DATABASE, so comparing them with == or equals is
     * true.
     */
    public static final ScanStorageType DATABASE = ScanStorageType.DATABASE;
    public static final ScanStorageType OBJECT_STORAGE = ScanStorageType.OBJECT_STORAGE;

    /**
     * Private, so the class holds only its constants.
     */
    private IncomingStorageType() {
    }
}
