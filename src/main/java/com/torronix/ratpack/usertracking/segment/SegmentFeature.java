/*
 * Declares a feature interface whose nested configuration holds the event-tracking address parts,
 * a throttle value and two timeouts. Jackson sets all of them once, through the annotated
 * constructor.
 */
package com.torronix.ratpack.usertracking.segment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.feature.b;

import java.time.Duration;

@KeepName
public interface SegmentFeature extends b<SegmentFeature.SegmentConfig> {

    @KeepName
    @KeepProperties
    class SegmentConfig {
        final String appName;
        final String writeKey;
        public final String baseUrl;
        private final String eventTrackingPath;
        public final int throttle;
        public final Duration readTimeout;
        final Duration connectionTimeout;

        /**
         * No value is validated, so a zero or negative throttle and null timeouts are kept exactly
         * as given.
         */
        @JsonCreator
        public SegmentConfig(String appName, String writeKey, String baseUrl, String eventTrackingPath, int throttle, Duration readTimeout, Duration connectionTimeout) {
            this.appName = appName;
            this.writeKey = writeKey;
            this.baseUrl = baseUrl;
            this.eventTrackingPath = eventTrackingPath;
            this.throttle = throttle;
            this.readTimeout = readTimeout;
            this.connectionTimeout = connectionTimeout;
        }

        /**
         * Joins the parts by plain concatenation with no separator, so base "/api" and path
         * "/track" give "/api/track". Without a slash on either side the two run together, and a
         * null part becomes the text "null".
         */
        String getEventTrackingUrl() {
            return baseUrl + eventTrackingPath;
        }
    }
}
