/*
 * Declares the execution monitoring feature and its config, five durations read from JSON by
 * Jackson. Each missing or null duration falls back to a default in the constructor, so the
 * getters never return null.
 */
package com.torronix.ratpack.exec.monitoring;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepNameAndProperties;
import com.torronix.ratpack.feature.ConfigurableFeature;

import java.time.Duration;

/**
 * Watches executions on the event loops: counts them, records long compute segments and warns of
 * executions that block a loop or run long. Configured by the {@code executionMonitoring} config.
 */
@KeepName
public interface ExecutionMonitoringFeature extends ConfigurableFeature<ExecutionMonitoringFeature.Config> {

    /**
     * Immutable: every field is final and set once in the constructor.
     */
    @KeepNameAndProperties
    final class Config {
        private final Duration samplingPeriod;
        private final Duration recordThreshold;
        private final Duration longComputeWarnThreshold;
        private final Duration longRunningThreshold;
        private final Duration idleThreshold;

        /**
         * Jackson passes null for any property absent from the config node. Durations are taken as
         * given, with no check against zero or negative values.
         */
        @JsonCreator
        public Config(
            @JsonProperty("samplingPeriod") @Nullable Duration samplingPeriod,
            @JsonProperty("recordThreshold") @Nullable Duration recordThreshold,
            @JsonProperty("longComputeWarnThreshold") @Nullable Duration longComputeWarnThreshold,
            @JsonProperty("longRunningThreshold") @Nullable Duration longRunningThreshold,
            @JsonProperty("idleThreshold") @Nullable Duration idleThreshold
        ) {
            // Defaults: samplingPeriod 1 s, recordThreshold 10 ms, longComputeWarnThreshold 1 s,
            // longRunningThreshold 5 min, idleThreshold 10 s.
            this.samplingPeriod = MoreObjects.firstNonNull(samplingPeriod, Duration.ofSeconds(1));
            this.recordThreshold = MoreObjects.firstNonNull(recordThreshold, Duration.ofMillis(10));
            this.longComputeWarnThreshold = MoreObjects.firstNonNull(longComputeWarnThreshold, Duration.ofSeconds(1));
            this.longRunningThreshold = MoreObjects.firstNonNull(longRunningThreshold, Duration.ofMinutes(5));
            this.idleThreshold = MoreObjects.firstNonNull(idleThreshold, Duration.ofSeconds(10));
        }

        /**
         * How often the event loops are checked for long running work.
         */
        public Duration samplingPeriod() {
            return samplingPeriod;
        }

        /**
         * Compute segments at least this long are recorded in the histogram.
         */
        public Duration recordThreshold() {
            return recordThreshold;
        }

        public Duration longComputeWarnThreshold() {
            return longComputeWarnThreshold;
        }

        public Duration longRunningThreshold() {
            return longRunningThreshold;
        }

        public Duration idleThreshold() {
            return idleThreshold;
        }
    }
}
