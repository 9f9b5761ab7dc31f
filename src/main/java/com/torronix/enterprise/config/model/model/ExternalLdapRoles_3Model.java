/*
 * Static factories for ExternalLdapRoles_3, built through Models from the nested Builder
 * interface; copyOf calls Models directly.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalLdapRoles_3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalLdapRoles_3Model implements ExternalLdapRoles_3 {

    /**
     * Private, so the class is never instantiated.
     */
    private ExternalLdapRoles_3Model() {
    }

    /**
     * Runs the builder with nothing set; create and defaultValue both delegate here.
     */
    public static ExternalLdapRoles_3 defaults() {
        return builder().build();
    }

    public static ExternalLdapRoles_3 create() {
        return defaults();
    }

    public static ExternalLdapRoles_3 defaultValue() {
        return defaults();
    }

    public static ExternalLdapRoles_3 copyOf(ExternalLdapRoles_3 instance) {
        return Models.copyOf(ExternalLdapRoles_3.class, instance);
    }

    /**
     * Builder here means the nested interface, which hides the inherited
     * ExternalLdapRoles_3.Builder, so callers receive the type that has the setters.
     */
    public static Builder builder() {
        return Models.builder(Builder.class, ExternalLdapRoles_3.class);
    }

    public static Builder toBuilder(ExternalLdapRoles_3 instance) {
        return builder().from(instance);
    }

    /**
     * MembershipAttributeType and RetrieveStrategy need no qualifier because they are member types
     * inherited from ExternalLdapRoles_3.
     */
    public interface Builder extends ExternalLdapRoles_3.Builder {
        Builder baseDn(String value);
        Builder objectClass(String value);
        Builder nameAttribute(String value);
        Builder membershipAttribute(String value);
        Builder mappings(ExternalAuthRoleMappings value);
        Builder membershipAttributeType(MembershipAttributeType value);
        Builder retrieveStrategy(RetrieveStrategy value);
    }
}
