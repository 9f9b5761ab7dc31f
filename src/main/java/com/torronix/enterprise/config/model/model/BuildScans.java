/*
 * Declares build scan retention, disk space monitoring and incoming storage settings. Retention
 * and storage type are optional, while disk space monitoring falls back to
 * DiskSpaceMonitoringDefaults.defaults().
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

import javax.validation.constraints.Min;

@Keep
@ConfigStyle
public interface BuildScans extends ConfigDefinition<BuildScans, BuildScansValue, BuildScansValue.Builder> {

    /**
     * Sets 2 as the smallest accepted number of days, so a value of 1 fails validation.
     */
    @Min(2)
    @Labels("How many days of scans should be retained")
    Optional<Integer> getKeepDays();

    default DiskSpaceMonitoring getDiskSpaceMonitoring() {
        return DiskSpaceMonitoringDefaults.defaults();
    }

    @Labels("Storage type of incoming builds")
    Optional<ScanStorageType> getIncomingStorageType();

    interface Builder extends BuilderType<BuildScans, BuildScansValue.Builder> {
    }
}
