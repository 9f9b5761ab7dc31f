/*
 * Gives static entry points for making Scim values. Each one goes through Models, as a fresh
 * builder or as a copy.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Scim}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ScimModel implements Scim {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private ScimModel() {
    }

    public static Scim defaults() {
        return builder().build();
    }

    public static Scim create() {
        return defaults();
    }

    public static Scim defaultValue() {
        return defaults();
    }

    public static Scim copyOf(Scim instance) {
        return Models.copyOf(Scim.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Scim.class);
    }

    public static Builder toBuilder(Scim instance) {
        return builder().from(instance);
    }

    public interface Builder extends Scim.Builder {
        /**
         * The only setter, matching getEnabled.
         */
        Builder enabled(boolean value);
    }
}
