/*
 * Defines the OIDC feature flag and its configuration, which is built from client credentials, two
 * identity-server addresses and application paths. The full OidcConfig constructor derives the
 * endpoint URLs, the normalized app paths, the session cookie name and the defaults. The
 * JSON-facing constructor supplies the built-in endpoint paths, and the no-argument constructor
 * passes nulls throughout. disabled() returns a feature that reports itself off while still
 * handing out such an all-null config.
 */
package com.torronix.ratpack.auth.oidc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.Keep;
import com.torronix.annotation.Serialized;
import com.torronix.ratpack.feature.ConfigurableFeature;

import java.net.URI;

import ratpack.http.HttpUrlBuilder;

/**
 * Controls whether the OIDC auth stack is enabled.
 */
@Keep
public interface OidcAuthFeature extends ConfigurableFeature<OidcAuthFeature.OidcConfig> {

    @Keep
    @Serialized
    class OidcConfig {
        /**
         * Endpoint paths appended to the identity server addresses whenever the JSON constructor
         * is used.
         */
        private static final String authorizationPath = "/realms/gradle-enterprise/protocol/openid-connect/auth";
        private static final String tokenPath = "/realms/gradle-enterprise/protocol/openid-connect/token";
        private static final String logoutPath = "/realms/gradle-enterprise/protocol/openid-connect/logout";
        public final String clientId;
        public final String clientSecret;
        public final String systemUserRedirect;
        public final URI authorizationUrl;
        public final URI tokenUrl;
        public final URI logoutUrl;

        public final String appAuthorizationCallbackPath;
        public final String appLogoutPath;
        public final String appLogoutRedirectPath;
        public final String appLoginPath;

        public final String authSessionCookieName;

        /**
         * Produces an all-null config: the URLs and most paths stay null, appLogoutRedirectPath
         * becomes "/" because "" is normalized, the cookie name is "" and systemUserRedirect is
         * "/admin".
         */
        public OidcConfig() {
            this(null, null, null, null, null, null, null, null, null, null, null, null);
        }

        /**
         * Deserialization entry point; it takes no endpoint paths and fills in the three constants
         * above.
         */
        @JsonCreator
        public OidcConfig(String clientId,
                          String clientSecret,
                          URI keycloakPublicAddress,
                          URI keycloakPrivateAddress,
                          String appAuthorizationCallbackPath,
                          String appLogoutPath,
                          String appLogoutRedirectPath,
                          String appLoginPath,
                          String systemUserRedirect) {
            this(
                clientId,
                clientSecret,
                keycloakPublicAddress,
                keycloakPrivateAddress,
                authorizationPath,
                tokenPath,
                logoutPath,
                appAuthorizationCallbackPath,
                appLogoutPath,
                appLogoutRedirectPath,
                appLoginPath,
                systemUserRedirect);
        }

        public OidcConfig(String clientId,
                          String clientSecret,
                          URI keycloakPublicAddress,
                          URI keycloakPrivateAddress,
                          String authorizationPath,
                          String tokenPath,
                          String logoutPath,
                          String appAuthorizationCallbackPath,
                          String appLogoutPath,
                          String appLogoutRedirectPath,
                          String appLoginPath,
                          String systemUserRedirect) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;

            // The authorization and logout URLs come from the public address and the token URL
            // from the private one; each URL stays null when its address is null.
            if (keycloakPublicAddress != null) {
                this.authorizationUrl = HttpUrlBuilder.base(keycloakPublicAddress).path(authorizationPath).build();
                this.logoutUrl = HttpUrlBuilder.base(keycloakPublicAddress).path(logoutPath).build();
            } else {
                this.authorizationUrl = null;
                this.logoutUrl = null;
            }

            if (keycloakPrivateAddress != null) {
                this.tokenUrl = HttpUrlBuilder.base(keycloakPrivateAddress).path(tokenPath).build();
            } else {
                this.tokenUrl = null;
            }
            this.appAuthorizationCallbackPath = normalizePath(appAuthorizationCallbackPath);
            this.appLogoutPath = normalizePath(appLogoutPath);
            // A missing logout redirect path becomes "", which normalizePath turns into "/", so
            // this field is never null.
            this.appLogoutRedirectPath = normalizePath(MoreObjects.firstNonNull(appLogoutRedirectPath, ""));
            this.appLoginPath = normalizePath(appLoginPath);
            // For example, clientId "my-app" gives "MY_APP_IDENTITY", while a null clientId gives
            // an empty name.
            this.authSessionCookieName = clientId == null ? "" : clientId.replace("-", "_").toUpperCase() + "_IDENTITY";
            this.systemUserRedirect = MoreObjects.firstNonNull(systemUserRedirect, "/admin");
        }

        /**
         * Adds a missing leading slash, so "callback" becomes "/callback", "/callback" is kept and
         * null stays null; OidcAuthHandlers strips that first character when it registers routes.
         */
        private static String normalizePath(String appPath) {
            if (appPath == null) {
                return null;
            }
            if (!appPath.startsWith("/")) {
                appPath = "/" + appPath;
            }
            return appPath;
        }
    }

    /**
     * Stub feature that reports itself disabled, so OidcAuthHandlers registers no routes; conf()
     * builds a new all-null config on every call.
     */
    static OidcAuthFeature disabled() {
        return new OidcAuthFeature() {
            @Override
            public OidcAuthFeature.OidcConfig conf() {
                return new OidcAuthFeature.OidcConfig();
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        };
    }

}
