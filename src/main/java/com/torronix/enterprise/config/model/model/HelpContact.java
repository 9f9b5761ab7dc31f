/*
 * Describes a support contact shown to users, made of a name and an email address. Both are
 * optional, so a contact may have either one, both, or neither. Instances are built through
 * HelpContactSupport's builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ConfigStyle;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Defines a person or department which can be contacted by Gradle Enterprise users for support.
 */
@Keep
@ConfigStyle
public interface HelpContact extends ConfigDefinition<HelpContact, HelpContactSupport, HelpContactSupport.HelpContactBuilder> {

    /**
     * An empty Optional means no name is configured. Nothing here requires the name or the email
     * to be present.
     */
    @Labels("The name of the contact")
    Optional<String> getName();

    @Labels("The email address users should contact")
    Optional<EmailAddress> getEmail();

    interface Builder extends BuilderType<HelpContact, HelpContactSupport.HelpContactBuilder> {}

}
