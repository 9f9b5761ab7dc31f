/*
 * Maps the metricsReporter config section through a Jackson creator that replaces absent
 * properties with defaults, so no getter returns null.
 */
package com.torronix.ratpack.metrics.reporter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torronix.enterprise.config.ConfigPath;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

/**
 * The {@code metricsReporter} config: where to send the metrics ({@code type} GRAPHITE, PICKLE or
 * STATSD, {@code host}, {@code port}), under which {@code prefix}, which ones ({@code includes},
 * {@code excludes}: substrings of metric names) and how often ({@code interval}, default 1 minute).
 */
@KeepNameAndProperties
@ConfigPath("/metricsReporter")
public final class MetricsReporterConfig {

    public enum ReporterType {
        GRAPHITE,
        PICKLE,
        STATSD
    }

    private final ReporterType type;
    @Nullable
    private final String host;
    private final int port;
    private final String prefix;
    private final List<String> includes;
    private final List<String> excludes;
    private final Duration interval;

    @JsonCreator
    public MetricsReporterConfig(
        @JsonProperty("type") @Nullable ReporterType type,
        @JsonProperty("host") @Nullable String host,
        @JsonProperty("port") @Nullable Integer port,
        @JsonProperty("prefix") @Nullable String prefix,
        @JsonProperty("includes") @Nullable List<String> includes,
        @JsonProperty("excludes") @Nullable List<String> excludes,
        @JsonProperty("interval") @Nullable Duration interval
    ) {
        // An absent type becomes GRAPHITE.
        this.type = MoreObjects.firstNonNull(type, ReporterType.GRAPHITE);
        // Host stays nullable and is exposed as an Optional, empty when the config names none.
        this.host = host;
        // An absent port becomes 0.
        this.port = port == null ? 0 : port;
        this.prefix = MoreObjects.firstNonNull(prefix, "");
        // List.copyOf makes the lists unmodifiable and throws NullPointerException if the config
        // lists a null entry.
        this.includes = includes == null ? List.of() : List.copyOf(includes);
        this.excludes = excludes == null ? List.of() : List.copyOf(excludes);
        // With only host and port in the config, the result reports to GRAPHITE every minute with
        // an empty prefix and no include or exclude filters.
        this.interval = MoreObjects.firstNonNull(interval, Duration.ofMinutes(1));
    }

    public ReporterType type() {
        return type;
    }

    public Optional<String> host() {
        return Optional.ofNullable(host);
    }

    public int port() {
        return port;
    }

    public String prefix() {
        return prefix;
    }

    public List<String> includes() {
        return includes;
    }

    public List<String> excludes() {
        return excludes;
    }

    public Duration interval() {
        return interval;
    }
}
