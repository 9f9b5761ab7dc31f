/*
 * Static factory access to AccessTimeouts that cannot be instantiated. defaults and create
 * delegate to AccessTimeoutsModel, and copyOf delegates to Models.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link AccessTimeouts} under the name some callers use; instances and builders are those of {@link AccessTimeoutsModel}.
 */
public abstract class AccessTimeoutsDefaults implements AccessTimeouts {

    private AccessTimeoutsDefaults() {
    }

    public static AccessTimeouts defaults() {
        return AccessTimeoutsModel.defaults();
    }

    public static AccessTimeouts create() {
        return defaults();
    }

    public static AccessTimeouts copyOf(AccessTimeouts instance) {
        return Models.copyOf(AccessTimeouts.class, instance);
    }

    public static Builder builder() {
        // The conversion function copies its input into a new AccessTimeoutsBuilder and builds it,
        // so built instances come from that builder.
        return Models.builder(Builder.class, AccessTimeouts.class, v -> new AccessTimeoutsBuilder().copyFrom(v).build());
    }

    public interface Builder extends AccessTimeouts.Builder {
        /**
         * These setters take Integer rather than int, so their signatures accept null.
         */
        Builder accessTokenLifespan(Integer value);
        Builder ssoSessionIdleTimeout(Integer value);
        Builder ssoSessionMaxLifespan(Integer value);
    }
}
