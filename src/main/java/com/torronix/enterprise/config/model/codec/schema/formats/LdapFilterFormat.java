/*
 * Defines a schema string format under a namespaced name from FormatNames.qualify that accepts a
 * value exactly when LdapFilter.isValid does, describing the expected LDAP filter on failure.
 */
package com.torronix.enterprise.config.model.codec.schema.formats;

import com.torronix.enterprise.config.model.model.LdapFilter;
import com.networknt.schema.Format;

public final class LdapFilterFormat implements Format {

    public static final String NAME = FormatNames.qualify("ldap-filter");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean matches(String value) {
        return LdapFilter.isValid(value);
    }

    @Override
    public String getErrorMessageDescription() {
        return "a valid RFC4515 LDAP filter";
    }

}
