/*
 * Defines a schema string format under a namespaced name from FormatNames.qualify that accepts a
 * value only when HostOrDomain.PATTERN matches it; the failure description gives a wildcard domain
 * example.
 */
package com.torronix.enterprise.config.model.codec.schema.formats;

import com.torronix.enterprise.config.model.model.HostOrDomain;
import com.networknt.schema.Format;

public final class ExcludedHostsFormat implements Format {

    public static final String NAME = FormatNames.qualify("excludedHosts");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean matches(String value) {
        return HostOrDomain.PATTERN.matches(value);
    }

    @Override
    public String getErrorMessageDescription() {
        return "a valid host name or domain match pattern, e.g., '*.corp.example'";
    }

}
