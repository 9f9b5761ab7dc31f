/*
 * Gives static entry points for making Role values. Each one goes through Models, and toBuilder
 * starts a fresh builder and loads it from the given role.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link Role}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class RoleModel implements Role {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private RoleModel() {
    }

    public static Role defaults() {
        return builder().build();
    }

    public static Role create() {
        return defaults();
    }

    public static Role defaultValue() {
        return defaults();
    }

    public static Role copyOf(Role instance) {
        return Models.copyOf(Role.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Role.class);
    }

    public static Builder toBuilder(Role instance) {
        return builder().from(instance);
    }

    public interface Builder extends Role.Builder {
        /**
         * Each Optional property gets two setters, one taking an Optional and one taking the bare
         * value.
         */
        Builder name(Optional<? extends String> value);
        Builder name(String value);
        Builder description(Optional<? extends String> value);
        Builder description(String value);
        /**
         * permissions takes a whole Iterable; addPermissions takes varargs and addAllPermissions
         * takes an Iterable.
         */
        Builder permissions(Iterable<? extends Permission> value);
        Builder addPermissions(Permission... value);
        Builder addAllPermissions(Iterable<? extends Permission> value);
        Builder externalValue(Optional<? extends String> value);
        Builder externalValue(String value);
        Builder isDefault(boolean value);
    }
}
