/*
 * Declares where incoming build scans are stored, defaulting to the database, with an optional S3
 * section that is empty when not configured.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@ConfigStyle
public interface BuildScanStorage extends ConfigDefinition<BuildScanStorage, BuildScanStorageDefaults, BuildScanStorageDefaults.Builder> {
    /**
     * Uses the ScanStorageTypeV2 enum, unlike the Optional ScanStorageType in BuildScans, and
     * falls back to DATABASE.
     */
    @Labels("Storage type of incoming builds")
    default ScanStorageTypeV2 getIncomingStorageType() {
        return ScanStorageTypeV2.DATABASE;
    }

    @Labels("S3 scan storage configuration")
    Optional<BuildScanS3Storage> getS3();

    interface Builder extends BuilderType<BuildScanStorage, BuildScanStorageDefaults.Builder> {
    }
}
