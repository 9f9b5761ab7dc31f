/*
 * Declares a configuration model of three free-space thresholds, each a percentage read through an
 * Optional that is empty when the value is unset. Its type parameters bind it to
 * DiskSpaceMonitoringDefaults, which supplies the instances and the builder that sets them.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Actions taken as the data disk fills up.
 */
@Keep
@ConfigStyle
public interface DiskSpaceMonitoring extends ConfigDefinition<DiskSpaceMonitoring, DiskSpaceMonitoringDefaults, DiskSpaceMonitoringDefaults.Builder> {

    @Labels("Delete the oldest build scans while free space is below this percentage")
    Optional<Integer> getAutoDeleteWhileFreeSpaceLessThanPercentage();

    @Labels("Send a warning email when free space is below this percentage")
    Optional<Integer> getSendWarningEmailWhenFreeSpaceLessThanPercentage();

    @Labels("Reject incoming build scans while free space is below this percentage")
    Optional<Integer> getRejectIncomingWhileFreeSpaceLessThanPercentage();

    /**
     * Chained calls return DiskSpaceMonitoringDefaults.Builder, not this interface, and the
     * setters for the three thresholds are declared on that builder.
     */
    interface Builder extends BuilderType<DiskSpaceMonitoring, DiskSpaceMonitoringDefaults.Builder> {
    }
}
