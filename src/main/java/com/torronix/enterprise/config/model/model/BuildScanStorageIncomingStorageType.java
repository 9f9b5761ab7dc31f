/*
 * Re-exports the two ScanStorageTypeV2 constants as static fields holding the same objects, so ==
 * comparisons against ScanStorageTypeV2 values still hold.
 */
package com.torronix.enterprise.config.model.model;

/**
 * The storage types of {@link BuildScanStorage#getIncomingStorageType()}, under the name the
 * migration to version 7 uses.
 */
public final class BuildScanStorageIncomingStorageType {

    public static final ScanStorageTypeV2 DATABASE = ScanStorageTypeV2.DATABASE;
    public static final ScanStorageTypeV2 S3 = ScanStorageTypeV2.S3;

    private BuildScanStorageIncomingStorageType() {
    }
}
