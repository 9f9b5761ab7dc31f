/*
 * Gives static entry points for making Projects values. Every path goes through Models, either as
 * a fresh builder or as a copy.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Projects}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ProjectsModel implements Projects {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private ProjectsModel() {
    }

    public static Projects defaults() {
        return builder().build();
    }

    /**
     * create and defaultValue are aliases of defaults, so all three return a value built with
     * nothing set.
     */
    public static Projects create() {
        return defaults();
    }

    public static Projects defaultValue() {
        return defaults();
    }

    public static Projects copyOf(Projects instance) {
        return Models.copyOf(Projects.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Projects.class);
    }

    public static Builder toBuilder(Projects instance) {
        return builder().from(instance);
    }

    public interface Builder extends Projects.Builder {
        Builder enabled(boolean value);
    }
}
