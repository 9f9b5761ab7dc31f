/*
 * Static factories for ExternalLdapRoles that all go through Models: builder() asks Models for an
 * ExternalLdapRolesBuilder tied to the interface, defaults, create, defaultValue and toBuilder
 * start from that builder, and copyOf calls Models directly.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalLdapRoles}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalLdapRolesSupport implements ExternalLdapRoles {

    /**
     * Private and never called, so the class only holds static methods and is never instantiated.
     */
    private ExternalLdapRolesSupport() {
    }

    /**
     * Builds with no setter called, so every property keeps whatever Models gives unset values;
     * create and defaultValue return this same result.
     */
    public static ExternalLdapRoles defaults() {
        return builder().build();
    }

    public static ExternalLdapRoles create() {
        return defaults();
    }

    public static ExternalLdapRoles defaultValue() {
        return defaults();
    }

    public static ExternalLdapRoles copyOf(ExternalLdapRoles instance) {
        return Models.copyOf(ExternalLdapRoles.class, instance);
    }

    public static ExternalLdapRolesBuilder builder() {
        return Models.builder(ExternalLdapRolesBuilder.class, ExternalLdapRoles.class);
    }

    /**
     * Gets a new builder first and passes instance to its from method, returning what from gives
     * back for further setter calls.
     */
    public static ExternalLdapRolesBuilder toBuilder(ExternalLdapRoles instance) {
        return builder().from(instance);
    }

    /**
     * Redeclares the setters with this narrower return type so chained calls stay on
     * ExternalLdapRolesBuilder; it offers membershipAttributeType and retrieveStrategy but no
     * mappings setter.
     */
    public interface ExternalLdapRolesBuilder extends ExternalLdapRoles.Builder {
        ExternalLdapRolesBuilder baseDn(String value);
        ExternalLdapRolesBuilder objectClass(String value);
        ExternalLdapRolesBuilder nameAttribute(String value);
        ExternalLdapRolesBuilder membershipAttribute(String value);
        ExternalLdapRolesBuilder membershipAttributeType(MembershipAttributeType value);
        ExternalLdapRolesBuilder retrieveStrategy(RetrieveStrategy value);
    }
}
