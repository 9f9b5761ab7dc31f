package com.torronix.ratpack.http.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.json.StringListConverter;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * HTTP Client Proxy config
 */
@KeepName
@ConfigStyle
public interface HttpClientProxyConfig extends ConfigDefinition<HttpClientProxyConfig, ImmutableHttpClientProxyConfig, ImmutableHttpClientProxyConfig.Builder> {

    /**
     * The protocol to use to connect to the proxy
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     scheme: http
     * </pre>
     *
     */
    default String getScheme() {
        // Used only when a host is set; without a host no proxied client is created.
        return "http";
    }

    /**
     * The proxy hostname that the http client should connect to (no proxying if not provided)
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     host: proxy.example.com
     * </pre>
     *
     */
    Optional<String> getHost();

    /**
     * The proxy port that the http client should connect to
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     port: 8888
     * </pre>
     *
     */
    default int getPort() {
        // Port does not follow scheme; changing scheme to https leaves the port at 80 unless port
        // is set too.
        return 80;
    }

    /**
     * The list of hosts that should not be connected to through the proxy
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     noProxyHosts: 192.168.*
     *</pre>
     *
     *
     */
    @JsonDeserialize(converter = StringListConverter.class)
    default List<String> getNoProxyHosts() {
        // StringListConverter maps the configured value into this list. The example gives a single
        // pattern as a plain string.
        return Collections.emptyList();
    }

    /**
     * The username to use to authenticate with the proxy
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     username: usr
     * </pre>
     *
     */
    Optional<String> getUsername();

    /**
     * The password to use to authenticate with the proxy
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     password: pwd
     * </pre>
     *
     */
    Optional<String> getPassword();

    interface Builder extends BuilderType<HttpClientProxyConfig, ImmutableHttpClientProxyConfig.Builder> {
    }


}
