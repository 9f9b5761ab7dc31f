/*
 * Reads a Helm release secret to learn which chart was installed and the release version. The
 * static factory is the only way to build an instance: it decodes the secret's release payload and
 * keeps just the chart name and the version label. The chart name then maps to an application
 * distribution and is checked against the two Gradle Enterprise chart names.
 */
package com.torronix.enterprise.kubernetes.client.h;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.ratpack.appmeta.distribution.ApplicationDistribution;

import io.fabric8.kubernetes.api.model.Secret;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HelmRelease {
    private final String chartName;
    private final int version;

    private HelmRelease(String chartName, int version) {
        this.chartName = chartName;
        this.version = version;
    }

    public static HelmRelease fromSecret(Secret secret) {
        try {
            // The version comes from the secret's "version" label. A missing or non-numeric label
            // makes parseInt throw, which surfaces as the IllegalArgumentException below.
            int version = Integer.parseInt(secret.getMetadata().getLabels().get("version"));
            String helmReleaseData = secret.getData().get("release"); // Helm stores data under the "release" key
            // The value is decoded twice because the payload is base64 text that is itself
            // base64-encoded, and the result is gzip data. The MIME decoder tolerates line breaks
            // in the text.
            Base64.Decoder decoder = Base64.getMimeDecoder();
            GZIPInputStream gzip =
                new GZIPInputStream(
                    new ByteArrayInputStream(decoder.decode(decoder.decode(helmReleaseData)))
                );
            // read as a map rather than typed objects
            Map<String, Object> releaseData = new ObjectMapper().readValue(gzip, new TypeReference<Map<String, Object>>() {});
            // Walks chart.metadata.name. A missing level causes a NullPointerException and an
            // unexpected type causes a ClassCastException, and both are caught below.
            String chartName = (String) ((Map<?, ?>)((Map<?, ?>)releaseData.get("chart")).get("metadata")).get("name");
            return new HelmRelease(chartName, version);
        } catch (Exception e) {
            // Every failure, from decoding, decompressing, parsing or casting, becomes this single
            // exception, and the original is kept as its cause.
            throw new IllegalArgumentException("Not a valid Helm release secret", e);
        }
    }

    public ApplicationDistribution distribution() {
        return ApplicationDistribution.forHelmChartName(chartName);
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnterprise() {
        return "gradle-enterprise".equals(chartName) || "gradle-enterprise-standalone".equals(chartName);
    }
}
