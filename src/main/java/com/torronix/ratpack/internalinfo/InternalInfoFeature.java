/*
 * Declares the internal info feature and its config. path (default info) is the route prefix used
 * by InternalInfoAction. realm (default Internal Info) is passed as the basic auth realm.
 * credentials feed InternalInfoAuthHandler.
 */
package com.torronix.ratpack.internalinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.http.auth.basic.PasswordCredentials;

@KeepName
public interface InternalInfoFeature extends ConfigurableFeature<InternalInfoFeature.Config> {

    @KeepName
    @KeepProperties
    final class Config {
        private static final String DEFAULT_REALM = "Internal Info";
        private static final String DEFAULT_PATH = "info";

        public final String path;
        public final String realm;
        public final PasswordCredentials credentials;

        @JsonCreator
        public Config(@Nullable String path, @Nullable String realm, PasswordCredentials credentials) {
            // Missing config values become defaults, so consumers never see null. Absent
            // credentials become PasswordCredentials.empty(); with no authorizers, that leaves the
            // secure routes unregistered.
            this.path = MoreObjects.firstNonNull(path, DEFAULT_PATH);
            this.realm = MoreObjects.firstNonNull(realm, DEFAULT_REALM);
            this.credentials = credentials == null ? PasswordCredentials.empty() : credentials;
        }
    }

}
