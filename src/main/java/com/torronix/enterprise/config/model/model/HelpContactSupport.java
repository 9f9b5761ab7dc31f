/*
 * Static factories for HelpContact: builder() gives Models the interface and a function that makes
 * each instance with the package-level HelpContactBuilder class, and defaults, create,
 * defaultValue and toBuilder start from that builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link HelpContact}: its builder is made by {@link Models} from the interface, its
 * instances by {@link com.torronix.enterprise.config.model.model.HelpContactBuilder}.
 */
public abstract class HelpContactSupport implements HelpContact {

    /**
     * Private, so the class is never instantiated.
     */
    private HelpContactSupport() {
    }

    /**
     * Builds with no name or email set; create and defaultValue return this.
     */
    public static HelpContact defaults() {
        return builder().build();
    }

    public static HelpContact create() {
        return defaults();
    }

    public static HelpContact defaultValue() {
        return defaults();
    }

    public static HelpContact copyOf(HelpContact instance) {
        return Models.copyOf(HelpContact.class, instance);
    }

    public static HelpContactBuilder builder() {
        // The class is fully qualified because inside this class the simple name
        // HelpContactBuilder refers to the nested interface, which hides the top-level class of
        // the same name.
        return Models.builder(HelpContactBuilder.class, HelpContact.class, v -> new com.torronix.enterprise.config.model.model.HelpContactBuilder().from(v).build());
    }

    public static HelpContactBuilder toBuilder(HelpContact instance) {
        return builder().from(instance);
    }

    public interface HelpContactBuilder extends HelpContact.Builder {
        /**
         * Each property has two setters, one taking the plain value and one taking an Optional of
         * it.
         */
        HelpContactBuilder name(Optional<? extends String> value);
        HelpContactBuilder name(String value);
        HelpContactBuilder email(Optional<? extends EmailAddress> value);
        HelpContactBuilder email(EmailAddress value);
    }
}
