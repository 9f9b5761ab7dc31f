/*
 * Serves as the polymorphic parent for LDAP role settings. Jackson reads the "type" property to
 * pick ExternalLdapRoles or LocalLdapRoles. The nested Builder lets code edit whichever subtype is
 * current, or switch to the other one, through one getter per subtype. build then returns the
 * result as an LdapRoles.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.modeling.SubtypeBuilder;
import com.torronix.obfuscation.KeepName;

/**
 * Holds information about the way role support is handled in LDAP authentication.
 */
@KeepName
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    // A JSON object with "type": "external" maps to ExternalLdapRoles through its @JsonTypeName.
    @JsonSubTypes.Type(ExternalLdapRoles.class),
    @JsonSubTypes.Type(LocalLdapRoles.class)
})
public interface LdapRoles {

    // Extends SubtypeBuilder. It can start empty or be seeded from an existing LdapRoles through
    // the second constructor.
    final class Builder extends SubtypeBuilder
    {
    public Builder()
    {
    }

    public Builder( LdapRoles base )
    {
        super( base );
    }

    public ExternalLdapRolesSupport.ExternalLdapRolesBuilder getExternalRoles()
    {
        // Passes builderFor five things: the subtype class, its builder class, a toBuilder
        // function, a function that copies a value into a fresh builder through from, and the
        // build method reference.
        return builderFor( ExternalLdapRoles.class, ExternalLdapRolesSupport.ExternalLdapRolesBuilder.class, ExternalLdapRolesSupport::toBuilder, externalLdapRoles -> ExternalLdapRolesSupport.builder().from( externalLdapRoles ), ExternalLdapRolesSupport.ExternalLdapRolesBuilder::build );
    }

    public LocalLdapRolesModel.LocalLdapRolesBuilder getLocalRoles()
    {
        // Uses the same pattern as getExternalRoles, but the builder comes from
        // LocalLdapRolesModel rather than a Support class.
        return builderFor( LocalLdapRoles.class, LocalLdapRolesModel.LocalLdapRolesBuilder.class, LocalLdapRolesModel::toBuilder, localLdapRoles -> LocalLdapRolesModel.builder().from( localLdapRoles ), LocalLdapRolesModel.LocalLdapRolesBuilder::build );
    }

    /**
     * Delegates to getRoles so that generic callers and typed callers get the same object.
     */
    @Override
    public Object build()
    {
        return getRoles();
    }

    /**
     * Casts whatever buildCurrent produces. A result that is not an LdapRoles would throw
     * ClassCastException here.
     */
    public LdapRoles getRoles()
    {
        return ( LdapRoles ) buildCurrent();
    }
    }

}
