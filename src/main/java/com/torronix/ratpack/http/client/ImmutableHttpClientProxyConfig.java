/*
 * Wraps an HttpClientProxyConfig built through Models and forwards every getter, plus equals,
 * hashCode and toString, to it.
 */
package com.torronix.ratpack.http.client;

import com.torronix.enterprise.util.Models;

import java.util.List;
import java.util.Optional;

/**
 * The implementation of {@link HttpClientProxyConfig}: its builder is made by {@link Models} from the
 * interface, and an instance holds the values that builder built (defaults filled).
 */
public final class ImmutableHttpClientProxyConfig implements HttpClientProxyConfig {

    private final HttpClientProxyConfig values;

    /**
     * Private, so instances are created only through the builder's build step.
     */
    private ImmutableHttpClientProxyConfig(HttpClientProxyConfig values) {
        this.values = values;
    }

    public static Builder builder() {
        return Models.builder(Builder.class, HttpClientProxyConfig.class, ImmutableHttpClientProxyConfig::new);
    }

    @Override
    public String getScheme() {
        return values.getScheme();
    }

    @Override
    public Optional<String> getHost() {
        return values.getHost();
    }

    @Override
    public int getPort() {
        return values.getPort();
    }

    @Override
    public List<String> getNoProxyHosts() {
        return values.getNoProxyHosts();
    }

    @Override
    public Optional<String> getUsername() {
        return values.getUsername();
    }

    @Override
    public Optional<String> getPassword() {
        return values.getPassword();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another instance of this class whose wrapped values are equal, so a
        // different HttpClientProxyConfig implementation with the same values is not equal to this
        // one.
        return other instanceof ImmutableHttpClientProxyConfig && values.equals(((ImmutableHttpClientProxyConfig) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /**
     * Redeclares build() with the concrete return type, so builder().build() yields an
     * ImmutableHttpClientProxyConfig without a cast.
     */
    public interface Builder extends HttpClientProxyConfig.Builder {
        @Override
        ImmutableHttpClientProxyConfig build();
    }
}
