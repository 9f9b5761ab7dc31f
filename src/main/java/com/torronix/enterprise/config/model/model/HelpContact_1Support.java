/*
 * A second set of factories for HelpContact_1: defaults delegates to HelpContactSupport_1, while
 * builder() repeats the same Models call with its own Builder interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * {@link HelpContact_1} under the name some callers use; instances and builders are those of {@link HelpContactSupport_1}.
 */
public abstract class HelpContact_1Support implements HelpContact_1 {

    /**
     * Private, so the class is never instantiated.
     */
    private HelpContact_1Support() {
    }

    /**
     * Returns exactly what HelpContactSupport_1.defaults() returns.
     */
    public static HelpContact_1 defaults() {
        return HelpContactSupport_1.defaults();
    }

    public static HelpContact_1 create() {
        return defaults();
    }

    public static HelpContact_1 copyOf(HelpContact_1 instance) {
        return Models.copyOf(HelpContact_1.class, instance);
    }

    /**
     * The result has this class's Builder type, not HelpContactBuilder_1, though both are built
     * from HelpContact_1Builder.
     */
    public static Builder builder() {
        return Models.builder(Builder.class, HelpContact_1.class, v -> new HelpContact_1Builder().copyFrom(v).build());
    }

    public interface Builder extends HelpContact_1.Builder {
        Builder name(Optional<? extends String> value);
        Builder name(String value);
        Builder email(Optional<? extends EmailAddress_1> value);
        Builder email(EmailAddress_1 value);
    }
}
