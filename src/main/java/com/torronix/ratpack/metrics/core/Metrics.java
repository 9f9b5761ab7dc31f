package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.github.rollingmetrics.histogram.HdrBuilder;
import com.torronix.ratpack.exec.ExecThrottles;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import ratpack.exec.Throttle;

/**
 * Static helpers only; no instances.
 */
public final class Metrics {

    private Metrics() {
    }

    /**
     * Creates a {@link Throttle} and registers 2 {@link Gauge}s basing on its metrics in the given {@link MetricRegistry}.
     *
     * @param size the maximum available permits
     */
    public static Throttle createThrottle(MetricRegistry metricRegistry, int size, String metricsName, String... moreNames) {
        Throttle throttle = ExecThrottles.create(size);
        // Parts are joined with dots, skipping null or empty ones. For example ("api", "calls")
        // gives "api.calls", and the gauges become "api.calls.throttle.active" and
        // "api.calls.throttle.waiting".
        String nameWithPrefix = MetricRegistry.name(metricsName, moreNames);
        // register throws if the name already exists, so creating two throttles with the same
        // names fails.
        metricRegistry.register(nameWithPrefix + ".throttle.active", gaugeOf(throttle::getActive));
        metricRegistry.register(nameWithPrefix + ".throttle.waiting", gaugeOf(throttle::getWaiting));
        return throttle;
    }

    /**
     * Creates a {@link Histogram} and registers it to the given {@link MetricRegistry}.
     */
    public static Histogram registerHistogram(MetricRegistry metricRegistry, String name) {
        // Fails if the name is already registered.
        return newHdrBuilder().buildAndRegisterHistogram(metricRegistry, name);
    }

    /**
     * Creates a {@link Meter} bound to the given {@link Clock} and registers it to the given {@link MetricRegistry}.
     */
    public static Meter registerMeter(MetricRegistry metricRegistry, String name, Clock clock) {
        Meter meter = createMeter(clock);
        return metricRegistry.register(name, meter);
    }

    /**
     * Creates a {@link Meter} bound to the given {@link Clock}.
     */
    public static Meter createMeter(Clock clock) {
        return new Meter(new com.codahale.metrics.Clock() {
            @Override
            public long getTick() {
                Instant instant = clock.instant();
                // Dropwizard ticks are nanoseconds. 2 seconds plus 500 ns gives 2,000,000,500. The
                // Meter only uses differences between ticks.
                return TimeUnit.SECONDS.toNanos(instant.getEpochSecond()) + instant.getNano();
            }
        });
    }

    /**
     * Creates a {@link Histogram}.
     */
    public static Histogram createHistogram() {
        return newHdrBuilder().buildHistogram();
    }

    /**
     * Creates a {@link Timer}.
     */
    public static Timer createTimer() {
        return newHdrBuilder().buildTimer();
    }

    public static Histogram sharedHistogram() {
        return HistogramHolder.HISTOGRAM;
    }

    public static Counter sharedCounter() {
        return CounterHolder.COUNTER;
    }

    private static HdrBuilder newHdrBuilder() {
        // The reservoir resets every 60 s in 6 chunks of about 10 s each. It keeps 3 significant
        // digits and reports only these percentiles. resetPeriod is read at call time, so no
        // static initializer of this class may call this before that field is assigned.
        return new HdrBuilder()
            .resetReservoirPeriodicallyByChunks(resetPeriod, 6)
            .withSignificantDigits(3)
            .withPredefinedPercentiles(new double[]{0.5, 0.75, .95, .98, .99});
    }

    /**
     * Casts a lambda to {@link Gauge}. Useful to avoid metrics registration boilerplate.
     */
    public static <T> Gauge<T> gaugeOf(Supplier<T> gaugeFunction) {
        // The supplier is evaluated on every read of the gauge.
        return gaugeFunction::get;
    }

    /**
     * Registers a {@link Gauge}. Useful to avoid metrics registration boilerplate.
     */
    public static <T> Gauge<T> registerGauge(MetricRegistry metricRegistry, String name, Supplier<T> gaugeFunction) {
        // If a gauge of that name already exists, it is returned and this supplier is ignored. A
        // non-gauge metric with that name makes this throw.
        return metricRegistry.gauge(name, () -> gaugeOf(gaugeFunction));
    }

    private static final Duration resetPeriod = Duration.ofSeconds(60);

}
