/*
 * Declares a feature interface typed by its nested Config, which holds readiness-check settings:
 * check interval, an optional URI to probe, and an SSL-ignore flag. Jackson builds Config through
 * its annotated constructor, which fills defaults.
 */
package com.torronix.ratpack.readiness;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.enterprise.config.j;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.net.URI;
import java.time.Duration;

@KeepName
public interface EnterpriseReadinessFeature extends com.torronix.ratpack.feature.b<EnterpriseReadinessFeature.Config> {

    @KeepNameAndProperties
    @j(a = "/readiness")
    public static final class Config {

        final Duration checkFrequency;
        @Nullable
        final URI readyUri;
        final boolean ignoreSsl;

        @JsonCreator
        public Config(Duration checkFrequency, @Nullable URI readyUri, Boolean ignoreSsl) {
            // A missing interval becomes three seconds.
            this.checkFrequency = MoreObjects.firstNonNull(checkFrequency, Duration.ofSeconds(3));
            this.readyUri = readyUri;
            // A boxed Boolean lets an absent value arrive as null, which becomes false.
            this.ignoreSsl = MoreObjects.firstNonNull(ignoreSsl, false);
        }

    }

}
