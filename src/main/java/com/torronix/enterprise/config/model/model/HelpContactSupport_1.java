/*
 * Static factories for HelpContact_1: builder() gives Models the interface and a function that
 * makes each instance with HelpContact_1Builder, and the other factories except copyOf start from
 * that builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link HelpContact_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link HelpContact_1Builder}.
 */
public abstract class HelpContactSupport_1 implements HelpContact_1 {

    /**
     * Private, so the class is never instantiated.
     */
    private HelpContactSupport_1() {
    }

    /**
     * Builds with nothing set; create and defaultValue delegate here.
     */
    public static HelpContact_1 defaults() {
        return builder().build();
    }

    public static HelpContact_1 create() {
        return defaults();
    }

    public static HelpContact_1 defaultValue() {
        return defaults();
    }

    public static HelpContact_1 copyOf(HelpContact_1 instance) {
        return Models.copyOf(HelpContact_1.class, instance);
    }

    public static HelpContactBuilder_1 builder() {
        // The lambda copies a value v into a new HelpContact_1Builder through copyFrom and builds
        // from it; no qualifier is needed because the nested interface has a different name.
        return Models.builder(HelpContactBuilder_1.class, HelpContact_1.class, v -> new HelpContact_1Builder().copyFrom(v).build());
    }

    public static HelpContactBuilder_1 toBuilder(HelpContact_1 instance) {
        return builder().from(instance);
    }

    /**
     * Email setters take EmailAddress_1, not EmailAddress.
     */
    public interface HelpContactBuilder_1 extends HelpContact_1.Builder {
        HelpContactBuilder_1 name(Optional<? extends String> value);
        HelpContactBuilder_1 name(String value);
        HelpContactBuilder_1 email(Optional<? extends EmailAddress_1> value);
        HelpContactBuilder_1 email(EmailAddress_1 value);
    }
}
