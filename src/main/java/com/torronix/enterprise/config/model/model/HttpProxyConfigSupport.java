/*
 * Static factories for HttpProxyConfig, all built through Models from the interface; the builder
 * sets protocol, host, port, excluded hosts and optional auth.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link HttpProxyConfig}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class HttpProxyConfigSupport implements HttpProxyConfig {

    /**
     * Private, so the class is never instantiated.
     */
    private HttpProxyConfigSupport() {
    }

    /**
     * Builds with no setter called; create and defaultValue delegate here.
     */
    public static HttpProxyConfig defaults() {
        return builder().build();
    }

    public static HttpProxyConfig create() {
        return defaults();
    }

    public static HttpProxyConfig defaultValue() {
        return defaults();
    }

    public static HttpProxyConfig copyOf(HttpProxyConfig instance) {
        return Models.copyOf(HttpProxyConfig.class, instance);
    }

    public static HttpProxyConfigBuilder builder() {
        return Models.builder(HttpProxyConfigBuilder.class, HttpProxyConfig.class);
    }

    /**
     * Takes a new builder first, then passes instance to its from method.
     */
    public static HttpProxyConfigBuilder toBuilder(HttpProxyConfig instance) {
        return builder().from(instance);
    }

    public interface HttpProxyConfigBuilder extends HttpProxyConfig.Builder {
        HttpProxyConfigBuilder protocol(HttpProxyProtocol value);
        /**
         * Takes a Host, so the value was already checked by Host.of before it reaches the builder.
         */
        HttpProxyConfigBuilder host(Host value);
        HttpProxyConfigBuilder port(int value);
        /**
         * Three setters accept excluded hosts, as a whole Iterable, as varargs or as a further
         * Iterable; every entry is a HostOrDomain, so each was already checked by its pattern.
         */
        HttpProxyConfigBuilder excludedHosts(Iterable<? extends HostOrDomain> value);
        HttpProxyConfigBuilder addExcludedHosts(HostOrDomain... value);
        HttpProxyConfigBuilder addAllExcludedHosts(Iterable<? extends HostOrDomain> value);
        /**
         * Auth can be given as an Optional or as a plain HttpProxyAuth.
         */
        HttpProxyConfigBuilder auth(Optional<? extends HttpProxyAuth> value);
        HttpProxyConfigBuilder auth(HttpProxyAuth value);
    }
}
