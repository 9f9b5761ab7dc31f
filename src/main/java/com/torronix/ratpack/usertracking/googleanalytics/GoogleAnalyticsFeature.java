/*
 * Declares a feature interface typed by its nested configuration class. Jackson builds that class
 * through the annotated constructor from an optional default tracking ID and an optional map of
 * named trackers.
 */
package com.torronix.ratpack.usertracking.googleanalytics;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.ImmutableMap;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.feature.b;
import com.torronix.ratpack.k.g;

import java.util.Map;

@KeepName
public interface GoogleAnalyticsFeature extends b<GoogleAnalyticsFeature.GoogleAnalyticsConfig> {

    @KeepName
    @KeepProperties
    class GoogleAnalyticsConfig {
        /**
         * Never null: it is empty when no named trackers were supplied, and it holds a copy, so
         * later changes to the input map are not seen.
         */
        public final ImmutableMap<String, String> trackers;
        final String defaultTrackingId;

        @JsonCreator
        public GoogleAnalyticsConfig(@Nullable String defaultTrackingId,
                                     @JsonDeserialize(converter = g.class) @Nullable Map<String, String> namedTrackers) {
            // Stored as given, so it stays null when the input omits it.
            this.defaultTrackingId = defaultTrackingId;
            ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
            if (namedTrackers != null) {
                // Guava's builder throws on a null key or value, so such an entry fails
                // construction.
                builder.putAll(namedTrackers);
            }
            this.trackers = builder.build();
        }
    }
}
