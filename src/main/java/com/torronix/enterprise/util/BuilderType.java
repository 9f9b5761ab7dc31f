/*
 * Gives every builder shared conveniences on top of from and build. mergeFrom and copyFrom are
 * plain aliases of from, and apply runs a configuring function on the builder and returns it for
 * chaining. The build* methods cast build's result.
 */
package com.torronix.enterprise.util;

import java.util.function.Consumer;

/**
 * The builder of a {@link ConfigDefinition} type {@code T}; {@code B} is the builder's own type.
 * The build* names all give the built instance as a ConfigDefinition.
 */
public interface BuilderType<T, B> {

    /**
     * Takes every attribute of the given instance.
     */
    B from(T instance);

    T build();

    default B mergeFrom(T instance) {
        return from(instance);
    }

    default B copyFrom(T instance) {
        return from(instance);
    }

    @SuppressWarnings("unchecked")
    default B self() {
        // Assumes the implementing builder class is its own B; apply and any chaining through self
        // rely on this.
        return (B) this;
    }

    default B apply(Consumer<? super B> spec) {
        spec.accept(self());
        return self();
    }

    default ConfigDefinition buildDefinition() {
        return (ConfigDefinition) build();
    }

    default ConfigDefinition buildValue() {
        return buildDefinition();
    }

    default ConfigDefinition buildConfig() {
        return buildDefinition();
    }

}
