/*
 * Declares a feature interface whose nested, immutable Config holds two strings that Jackson
 * supplies through the annotated constructor.
 */
package com.torronix.ratpack.usertracking.intercom;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.feature.b;

@KeepName
public interface IntercomFeature extends b<IntercomFeature.Config> {

    @KeepName
    @KeepProperties
    final class Config {
        private final String appId;
        private final String gePublicLicenseId;

        @JsonCreator
        public Config(String appId, String gePublicLicenseId) {
            this.appId = appId;
            this.gePublicLicenseId = gePublicLicenseId;
        }

        public String getAppId() {
            return appId;
        }

        /**
         * Package-private, unlike getAppId, so only code in this package can read this ID.
         */
        String getGePublicLicenseId() {
            return gePublicLicenseId;
        }
    }
}
