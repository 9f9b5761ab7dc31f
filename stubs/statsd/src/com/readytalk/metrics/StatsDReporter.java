/*
 * Stand-in for the StatsD reporter of com.readytalk:metrics3-statsd, which the registry does not
 * serve. It holds only the members the library calls: a Dropwizard ScheduledReporter that sends
 * each report over UDP in the StatsD line format ("name:value|g", counters as "|c" deltas,
 * durations as "|ms").
 */
package com.readytalk.metrics;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;
import com.codahale.metrics.Snapshot;
import com.codahale.metrics.Timer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

/**
 * Each scheduled report is gathered into one newline-separated payload and sent as a single
 * datagram, and nothing is sent when every map is empty. Counter deltas come from lastCounts,
 * which carries each count to the next report, so a counter seen first at 5 and then at 8 sends 5
 * and then 3. Gauges with non-numeric values are skipped. Histograms and timers give only median,
 * p99 and max, and meters give only their one-minute rate. Whole values print without a decimal
 * point.
 */
public final class StatsDReporter extends ScheduledReporter {

    private final String prefix;
    private final InetSocketAddress address;
    private final Map<String, Long> lastCounts = new HashMap<>();

    private StatsDReporter(MetricRegistry registry, String prefix, MetricFilter filter, TimeUnit rateUnit, TimeUnit durationUnit, String host, int port) {
        super(registry, "statsd-reporter", filter, rateUnit, durationUnit);
        this.prefix = prefix;
        this.address = new InetSocketAddress(host, port);
    }

    public static Builder forRegistry(MetricRegistry registry) {
        return new Builder(registry);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void report(SortedMap<String, Gauge> gauges, SortedMap<String, Counter> counters,
                       SortedMap<String, Histogram> histograms, SortedMap<String, Meter> meters,
                       SortedMap<String, Timer> timers) {
        StringBuilder lines = new StringBuilder();
        gauges.forEach((name, gauge) -> {
            Object value = gauge.getValue();
            if (value instanceof Number) {
                line(lines, name, ((Number) value).doubleValue(), "g");
            }
        });
        counters.forEach((name, counter) -> {
            long count = counter.getCount();
            Long last = lastCounts.put(name, count);
            line(lines, name, count - (last == null ? 0 : last), "c");
        });
        histograms.forEach((name, histogram) -> snapshot(lines, name, histogram.getSnapshot(), 1, "g"));
        meters.forEach((name, meter) -> line(lines, name + ".m1_rate", convertRate(meter.getOneMinuteRate()), "g"));
        timers.forEach((name, timer) -> snapshot(lines, name, timer.getSnapshot(), convertDuration(1), "ms"));
        if (lines.length() > 0) {
            send(lines.toString());
        }
    }

    private void snapshot(StringBuilder lines, String name, Snapshot snapshot, double factor, String type) {
        line(lines, name + ".median", snapshot.getMedian() * factor, type);
        line(lines, name + ".p99", snapshot.get99thPercentile() * factor, type);
        line(lines, name + ".max", snapshot.getMax() * factor, type);
    }

    private void line(StringBuilder lines, String name, double value, String type) {
        String fullName = prefix.isEmpty() ? name : prefix + "." + name;
        lines.append(fullName.replace(':', '_').replace('|', '_')).append(':')
            .append(value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value))
            .append('|').append(type).append('\n');
    }

    private void send(String payload) {
        byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(bytes, bytes.length, address));
        } catch (IOException e) {
            // like a StatsD client, a lost report is not an error
        }
    }

    public static final class Builder {
        private final MetricRegistry registry;
        private String prefix = "";
        private TimeUnit rateUnit = TimeUnit.SECONDS;
        private TimeUnit durationUnit = TimeUnit.MILLISECONDS;
        private MetricFilter filter = MetricFilter.ALL;

        private Builder(MetricRegistry registry) {
            this.registry = registry;
        }

        public Builder convertRatesTo(TimeUnit rateUnit) {
            this.rateUnit = rateUnit;
            return this;
        }

        public Builder convertDurationsTo(TimeUnit durationUnit) {
            this.durationUnit = durationUnit;
            return this;
        }

        public Builder filter(MetricFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder prefixedWith(String prefix) {
            this.prefix = prefix == null ? "" : prefix;
            return this;
        }

        public StatsDReporter build(String host, int port) {
            return new StatsDReporter(registry, prefix, filter, rateUnit, durationUnit, host, port);
        }
    }
}
