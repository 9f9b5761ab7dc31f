package com.torronix.ratpack.memmon;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.enterprise.java.Preconditions2;
import com.torronix.enterprise.java.time.Durations;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

/**
 * Configuration for determining the health of the JVM based upon garbage collection related metrics.
 */
@KeepName
@KeepProperties
public final class JvmMemoryMonitoringConfig {

    /**
     * Passing all nulls gives every default: a 5 minute window, 1 minute fidelity, and thresholds
     * of 50 and 90.
     */
    public static JvmMemoryMonitoringConfig defaults() {
        return new JvmMemoryMonitoringConfig(null, null, null, null);
    }

    /**
     * The GC overhead history to base calculation upon. The GC overhead calculation can be represented by
     * the following formula:
     * <p>GC Overhead = sum of all gc pause durations within the <em>{@link #gcHistoryWindow historyWindow}</em> / <em>{@link #gcHistoryWindow historyWindow}</em> </p>
     * Must be greater than {@link #gcHistoryWindowFidelity gcHistoryWindowFidelity}.
     *
     * Default: 5 minutes
     */
    final Duration gcHistoryWindow;

    /**
     * The fidelity (or accuracy) of the {@link #gcHistoryWindow gcHistoryWindow}.
     *
     * Default: 1 minute
     */
    final Duration gcHistoryWindowFidelity;

    /**
     * The GC overhead must be {@code <} than this to consider {@link ratpack.health.HealthCheck.Result#isHealthy healthy}.
     * Value is a percentage between {@code 0} and {@code 100}.
     *
     * Default: 50
     */
    final Integer gcOverheadThresholdPercentage;

    /**
     * The old gen pool memory after gc must be {@code <} than this to consider {@link ratpack.health.HealthCheck.Result#isHealthy healthy}.
     * Value is a percentage between {@code 0} and {@code 100}.
     *
     * Default: 90
     */
    final Integer lowPoolMemoryThresholdPercentage;

    @JsonCreator
    private JvmMemoryMonitoringConfig(
        Duration gcHistoryWindow,
        Duration gcHistoryWindowFidelity,
        Integer gcOverheadThresholdPercentage,
        Integer lowPoolMemoryThresholdPercentage
    ) {
        // A null means the value is absent from config, and firstNonNull substitutes the default.
        this.gcHistoryWindow = MoreObjects.firstNonNull(gcHistoryWindow, Duration.ofMinutes(5));
        this.gcHistoryWindowFidelity = MoreObjects.firstNonNull(gcHistoryWindowFidelity, Duration.ofMinutes(1));

        // Checked after defaults apply, so a configured 1 minute window with the default 1 minute
        // fidelity is rejected.
        Preconditions2.checkArgument(Durations.isLongerThan(this.gcHistoryWindow, this.gcHistoryWindowFidelity), () -> this.gcHistoryWindow + ", " + this.gcHistoryWindowFidelity);

        this.gcOverheadThresholdPercentage = MoreObjects.firstNonNull(gcOverheadThresholdPercentage, 50);
        // Bounds are inclusive: 0 and 100 are accepted, while -1 or 101 are rejected.
        Preconditions2.checkArgument(this.gcOverheadThresholdPercentage >= 0 && this.gcOverheadThresholdPercentage <= 100, () -> this.gcOverheadThresholdPercentage);

        // A null value takes the default of 90 and passes the same inclusive 0 to 100 check.
        this.lowPoolMemoryThresholdPercentage = MoreObjects.firstNonNull(lowPoolMemoryThresholdPercentage, 90);
        Preconditions2.checkArgument(this.lowPoolMemoryThresholdPercentage >= 0 && this.lowPoolMemoryThresholdPercentage <= 100, () -> this.lowPoolMemoryThresholdPercentage);
    }
}
