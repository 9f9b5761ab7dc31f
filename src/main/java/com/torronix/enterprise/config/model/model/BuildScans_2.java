/*
 * Declares scan settings made of optional retention days, disk space monitoring and a storage
 * block. The two block getters fall back to DiskSpaceMonitoringDefaults and
 * BuildScanStorageDefaults when an instance does not override them.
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
public interface BuildScans_2 extends ConfigDefinition<BuildScans_2, BuildScans_2Impl, BuildScans_2Impl.Builder> {

    /**
     * Empty leaves retention unset; the annotation sets 2 days as the lower bound.
     */
    @Min(2)
    @Labels("How many days of scans should be retained")
    Optional<Integer> getKeepDays();

    /**
     * Each call returns a result of DiskSpaceMonitoringDefaults.defaults, the same fallback that
     * BuildScans_1 uses.
     */
    default DiskSpaceMonitoring getDiskSpaceMonitoring() {
        return DiskSpaceMonitoringDefaults.defaults();
    }

    /**
     * Storage falls back to its defaults, which store incoming builds in the database.
     */
    default BuildScanStorage getStorage() {
        return BuildScanStorageDefaults.defaults();
    }

    interface Builder extends BuilderType<BuildScans_2, BuildScans_2Impl.Builder> {
    }
}
