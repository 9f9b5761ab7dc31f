/*
 * Static factories for HttpProxyAuth, all built through Models from the interface, with a builder
 * that sets a username and an EncryptedSecret password.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link HttpProxyAuth}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class HttpProxyAuthSupport implements HttpProxyAuth {

    /**
     * Private, so the class is never instantiated.
     */
    private HttpProxyAuthSupport() {
    }

    /**
     * Builds with neither username nor password set; create and defaultValue return this.
     */
    public static HttpProxyAuth defaults() {
        return builder().build();
    }

    public static HttpProxyAuth create() {
        return defaults();
    }

    public static HttpProxyAuth defaultValue() {
        return defaults();
    }

    public static HttpProxyAuth copyOf(HttpProxyAuth instance) {
        return Models.copyOf(HttpProxyAuth.class, instance);
    }

    public static HttpProxyAuthBuilder builder() {
        return Models.builder(HttpProxyAuthBuilder.class, HttpProxyAuth.class);
    }

    /**
     * Takes a new builder first, then passes instance to its from method.
     */
    public static HttpProxyAuthBuilder toBuilder(HttpProxyAuth instance) {
        return builder().from(instance);
    }

    /**
     * The password setter takes an EncryptedSecret, not a plain String.
     */
    public interface HttpProxyAuthBuilder extends HttpProxyAuth.Builder {
        HttpProxyAuthBuilder username(String value);
        HttpProxyAuthBuilder password(EncryptedSecret value);
    }
}
