/*
 * Declares scan retention settings as an optional day count plus disk space monitoring settings,
 * with a default used when the monitoring settings are absent.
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
public interface BuildScans_1 extends ConfigDefinition<BuildScans_1, BuildScans_1Impl, BuildScans_1Impl.Builder> {

    /**
     * Empty leaves retention unset; the annotation sets 2 days as the lower bound.
     */
    @Min(2)
    @Labels("How many days of scans should be retained")
    Optional<Integer> getKeepDays();

    /**
     * Disk monitoring falls back to its defaults when not configured.
     */
    default DiskSpaceMonitoring getDiskSpaceMonitoring() {
        // Each call runs DiskSpaceMonitoringDefaults.defaults, so an instance that does not
        // override this getter returns whatever that call produces.
        return DiskSpaceMonitoringDefaults.defaults();
    }

    interface Builder extends BuilderType<BuildScans_1, BuildScans_1Impl.Builder> {
    }
}
