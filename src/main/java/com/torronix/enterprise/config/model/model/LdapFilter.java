/*
 * Holds an LDAP search filter string that passed a parse check when it was created. of is the only
 * way to construct one, and Jackson uses it too, so a malformed filter in configuration fails
 * while the JSON is being read. Equality, hashing and toString all work on the raw string.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.KeepName;

import java.text.ParseException;

import org.apache.directory.api.ldap.model.filter.FilterParser;

@KeepName
@Labels("LDAP search filter expression.")
public class LdapFilter {

    @JsonValue
    public final String value;

    private LdapFilter(String value) {
        this.value = value;
    }

    /**
     * Rejects the text with IllegalArgumentException when isValid fails. For example,
     * "(objectClass=person)" is accepted, while "(objectClass=person" has no closing parenthesis
     * and is rejected.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static LdapFilter of(String value) {
        if (!isValid(value)) {
            throw new IllegalArgumentException("invalid LDAP search filter");
        }
        return new LdapFilter(value);
    }

    /**
     * Validity means only that FilterParser.parse accepts the text without a ParseException. The
     * parsed result is thrown away, and only the string is kept.
     */
    public static boolean isValid(String value) {
        try {
            FilterParser.parse(value);
            return true;
        } catch (ParseException ex) {
            return false;
        }
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Two filters are equal only if their strings are equal character for character, so "(cn=a)"
     * and "( cn=a )" count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LdapFilter that = (LdapFilter) o;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

}
