/*
 * Serves as the polymorphic parent for the _1 LDAP role settings. The "type" property selects
 * ExternalLdapRoles_1 or LocalLdapRoles_1 during deserialization. The nested Builder works like
 * LdapRoles.Builder, with one getter per subtype and a build that casts the current subtype's
 * result to LdapRoles_1. Both subtype builders here come from _1 Support classes.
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
@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, property = "type" )
@JsonSubTypes( { @JsonSubTypes.Type( ExternalLdapRoles_1.class ), @JsonSubTypes.Type( LocalLdapRoles_1.class ) } )
public interface LdapRoles_1 {

    // Subtype-switching builder for LdapRoles_1. The constructor that takes a base starts from an
    // existing LdapRoles_1 value.
    final class Builder extends SubtypeBuilder
  {
      public Builder()
      {
      }

      public Builder( LdapRoles_1 base )
      {
          super( base );
      }

      public ExternalLdapRolesSupport_1.ExternalLdapRolesBuilder_1 getExternalRoles()
      {
          // Gives builderFor the ExternalLdapRoles_1 class, its builder class, toBuilder, a
          // from-copy into a fresh builder, and the build reference. These are the same five kinds
          // of argument LdapRoles.Builder uses.
          return builderFor( ExternalLdapRoles_1.class,
                  ExternalLdapRolesSupport_1.ExternalLdapRolesBuilder_1.class,
                  ExternalLdapRolesSupport_1::toBuilder,
                  externalLdapRoles -> ExternalLdapRolesSupport_1.builder().from( externalLdapRoles ),
                  ExternalLdapRolesSupport_1.ExternalLdapRolesBuilder_1::build
          );
      }

      public LocalLdapRolesSupport_1.LocalLdapRolesBuilder_1 getLocalRoles()
      {
          // Works like getExternalRoles, but for LocalLdapRoles_1. The builder comes from
          // LocalLdapRolesSupport_1, not a Model class as in LdapRoles.Builder.
          return builderFor( LocalLdapRoles_1.class,
                  LocalLdapRolesSupport_1.LocalLdapRolesBuilder_1.class,
                  LocalLdapRolesSupport_1::toBuilder,
                  localldapRoles -> LocalLdapRolesSupport_1.builder().from( localldapRoles ),
                LocalLdapRolesSupport_1.LocalLdapRolesBuilder_1::build
        );
      }

        /**
         * Returns the same value as getRoles, typed as Object for the SubtypeBuilder contract.
         */
        @Override
        public Object build()
        {
            return getRoles();
        }

        /**
         * Casts buildCurrent's result to LdapRoles_1. This throws ClassCastException if the
         * current subtype does not implement LdapRoles_1.
         */
        public LdapRoles_1 getRoles()
        {
            return (LdapRoles_1) buildCurrent();
        }
    }

}
