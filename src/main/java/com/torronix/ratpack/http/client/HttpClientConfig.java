package com.torronix.ratpack.http.client;

import com.torronix.enterprise.config.ConfigPath;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.time.Duration;

/**
 * HTTP Client config
 */
@KeepName
@ConfigStyle
@KeepNameAndProperties
@ConfigPath("/httpClient")
public interface HttpClientConfig extends ConfigDefinition<HttpClientConfig, ImmutableHttpClientConfig, ImmutableHttpClientConfig.Builder> {

    /**
     * Maximum number of connections in the pool
     *
     * <pre>
     * httpClient:
     *   poolSize: 32
     * </pre>
     *
     */
    default int getPoolSize() {
        // The generated builder falls back to these default methods for any attribute the config
        // leaves unset.
        return 32;
    }

    /**
     * Timeout for idle connection eviction
     *
     * <pre>
     * httpClient:
     *   poolIdleTimeout: 30s
     * </pre>
     *
     */
    default Duration getPoolIdleTimeout() {
        return Duration.ofSeconds(30);
    }

    /**
     * HTTP max content length in bytes.
     *
     * <pre>
     * httpClient:
     *   maxContentLength: 1048576
     * </pre>
     *
     */
    default int getMaxContentLength() {
        // 1048576 bytes is 1024 × 1024, that is 1 MiB.
        return 1048576;
    }

    /**
     * How frequently metrics are updated
     *
     * <pre>
     * httpClient:
     *   metricsUpdateFrequency: 30s
     * </pre>
     *
     */
    default Duration getMetricsUpdateFrequency() {
        return Duration.ofSeconds(30);
    }

    /**
     * Whether to allow untrusted SSL certificates
     *
     * <pre>
     * httpClient:
     *   allowUntrustedSsl: false
     * </pre>
     *
     */
    default boolean getAllowUntrustedSsl() {
        return false;
    }

    /**
     * Whether to use proxy for outgoing requests, which proxy to use, and what kind of proxy credentials, if any, to use
     *
     * <pre>
     * httpClient:
     *   proxy:
     *     ...
     * </pre>
     *
     */
    default HttpClientProxyConfig getProxy() {
        // Built from an empty builder, so every proxy attribute keeps its default and host stays
        // empty, which ProxyAwareHttpClientPair treats as no proxy.
        return ((ImmutableHttpClientProxyConfig.Builder) ConfigDefinition.newBuilder(HttpClientProxyConfig.class)).build();
    }

    interface Builder extends BuilderType<HttpClientConfig, ImmutableHttpClientConfig.Builder> {
    }

}
