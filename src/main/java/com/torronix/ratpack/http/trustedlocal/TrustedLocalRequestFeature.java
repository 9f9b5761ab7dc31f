/*
 * Declares the feature and its config, bound from the /localToken config path. tokenPath names the
 * file that receives the token; a null path keeps the feature unavailable.
 */
package com.torronix.ratpack.http.trustedlocal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.config.ConfigPath;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepNameAndProperties;
import com.torronix.ratpack.feature.ConfigurableFeature;

import java.nio.file.Path;

@KeepName
public interface TrustedLocalRequestFeature extends ConfigurableFeature<TrustedLocalRequestFeature.Config> {

    @KeepNameAndProperties
    @ConfigPath(path = "/localToken")
    class Config {
        @Nullable
        final Path tokenPath;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public Config(@Nullable Path tokenPath) {
            this.tokenPath = tokenPath;
        }
    }

    /**
     * Header read by DefaultTrustedLocalDetector; an interface field, so implicitly public static
     * final.
     */
    String tokenHeader = "X-Local-Token";
}
