/*
 * Static factories for Network values, with Models making the builder and the instances from the
 * builder type and the interface alone. defaults, create and defaultValue build with no setter
 * called. toBuilder preloads a builder from an existing Network, so one part can be set on top of
 * an existing value.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link Network}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class NetworkModel implements Network {

    private NetworkModel() {
    }

    public static Network defaults() {
        return builder().build();
    }

    public static Network create() {
        return defaults();
    }

    public static Network defaultValue() {
        return defaults();
    }

    public static Network copyOf(Network instance) {
        return Models.copyOf(Network.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Network.class);
    }

    public static Builder toBuilder(Network instance) {
        return builder().from(instance);
    }

    public interface Builder extends Network.Builder {
        /**
         * Each part has two overloads: an Optional one, which takes Optional.empty() to clear it,
         * and a plain one for a present value.
         */
        Builder additionalTrust(Optional<? extends X509CertificateSet> value);
        Builder additionalTrust(X509CertificateSet value);
        Builder httpProxy(Optional<? extends HttpProxyConfig> value);
        Builder httpProxy(HttpProxyConfig value);
    }
}
