/*
 * Makes the server-to-server POST that exchanges an authorization code for tokens. fetchTokens
 * form-encodes the grant type, code, redirect URI and client credentials, then posts them to the
 * configured token URL with Ratpack's HttpClient. A 200 reply becomes Tokens through Jackson; any
 * other status is logged and becomes an empty result. The redirect URI must be the one sent in the
 * authorization request for the same code.
 */
package com.torronix.ratpack.auth.oidc;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.http.client.HttpClient;

/**
 * The back channel of the OIDC authorization code flow: trades a code for tokens at the identity
 * provider's token endpoint (its private address), authenticating as the client.
 */
@Singleton
public final class TokenClient {

    private static final Logger LOG = LoggerFactory.getLogger(TokenClient.class);

    private final OidcAuthFeature.OidcConfig config;
    private final HttpClient httpClient;
    private final ObjectMapper objectMapper;

    @Inject
    TokenClient(OidcAuthFeature.OidcConfig config, HttpClient httpClient, ObjectMapper objectMapper) {
        this.config = config;
        this.httpClient = httpClient;
        this.objectMapper = objectMapper;
    }

    /**
     * The tokens for the code, which was issued for the given redirect URI; empty when the token
     * endpoint refuses the code.
     */
    public Promise<Optional<Tokens>> fetchTokens(String code, URI redirectUri) {
        // Each key and value is URL-encoded as UTF-8 and the pairs are joined with &, so a space
        // becomes + and a slash becomes %2F.
        String form = Map.of(
                "grant_type", "authorization_code",
                "code", code,
                "redirect_uri", redirectUri.toString(),
                "client_id", config.clientId,
                "client_secret", config.clientSecret == null ? "" : config.clientSecret)
            .entrySet().stream()
            .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
            .collect(Collectors.joining("&"));
        return httpClient.post(config.tokenUrl, request -> request
                .body(body -> body.type("application/x-www-form-urlencoded").text(form)))
            .map(response -> {
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // gives empty and logs the response body.
                if (response.getStatusCode() != 200) {
                    LOG.warn("Token endpoint refused the code: {} {}", response.getStatusCode(), response.getBody().getText());
                    return Optional.empty();
                }
                // A 200 body that Jackson cannot read as Tokens makes readValue throw, which fails
                // the promise instead of giving empty.
                return Optional.of(objectMapper.readValue(response.getBody().getText(), Tokens.class));
            });
    }
}
