/*
 * Static entry points for AccessTimeouts. defaults, create and defaultValue all build from an
 * empty builder, copyOf delegates to Models, and toBuilder starts a builder from an existing
 * instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link AccessTimeouts}: its builder is made by {@link Models} from the interface, its instances by
 * {@link AccessTimeoutsBuilder}.
 */
public abstract class AccessTimeoutsModel implements AccessTimeouts {

    private AccessTimeoutsModel() {
    }

    public static AccessTimeouts defaults() {
        // A new instance is built on every call; nothing is cached here.
        return builder().build();
    }

    public static AccessTimeouts create() {
        return defaults();
    }

    public static AccessTimeouts defaultValue() {
        return defaults();
    }

    public static AccessTimeouts copyOf(AccessTimeouts instance) {
        return Models.copyOf(AccessTimeouts.class, instance);
    }

    public static Builder builder() {
        // Models creates the Builder; building converts its values through
        // AccessTimeoutsBuilder.copyFrom.
        return Models.builder(Builder.class, AccessTimeouts.class, v -> new AccessTimeoutsBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(AccessTimeouts instance) {
        // Preloading the builder with the instance means only the attributes being changed need
        // setting before build.
        return builder().from(instance);
    }

    public interface Builder extends AccessTimeouts.Builder {
        Builder accessTokenLifespan(Integer value);
        Builder ssoSessionIdleTimeout(Integer value);
        Builder ssoSessionMaxLifespan(Integer value);
    }
}
