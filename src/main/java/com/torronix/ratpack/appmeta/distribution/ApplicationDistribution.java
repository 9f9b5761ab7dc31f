/*
 * Names the two ways of installing, each with a lowercase hyphenated value, and parses them from
 * config strings or chart names.
 */
package com.torronix.ratpack.appmeta.distribution;

import java.util.Arrays;
import java.util.Locale;

/**
 * How the application is installed: with the Helm chart into an existing cluster, or with the
 * standalone chart that brings its own single-host cluster.
 */
public enum ApplicationDistribution {
    HelmCluster("helm-cluster"),
    HelmStandalone("helm-standalone");

    private final String value;

    ApplicationDistribution(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Accepts the value ("helm-standalone") or the constant's name, in any case.
     */
    public static ApplicationDistribution forValue(String value) {
        // value must not be null, since it is trimmed. Both the value and the constant name match
        // ignoring case, so " HELM-CLUSTER " and "helmstandalone" both parse; no match throws
        // IllegalArgumentException.
        return Arrays.stream(values())
            .filter(d -> d.value.equalsIgnoreCase(value.trim()) || d.name().equalsIgnoreCase(value.trim()))
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException("Unknown application distribution: " + value));
    }

    /**
     * The standalone chart's name ends in "-standalone"; every other chart installs into a
     * cluster.
     */
    public static ApplicationDistribution forHelmChartName(String chartName) {
        // Locale.ROOT keeps the lowercasing independent of the default locale; my-app-Standalone
        // gives HelmStandalone, and my-app gives HelmCluster.
        return chartName.toLowerCase(Locale.ROOT).endsWith("-standalone") ? HelmStandalone : HelmCluster;
    }
}
