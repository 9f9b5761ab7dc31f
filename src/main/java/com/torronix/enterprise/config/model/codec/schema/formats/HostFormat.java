/*
 * Defines a schema string format under a namespaced name from FormatNames.qualify that accepts a
 * value only when Host.PATTERN matches it, describing the expected host name on failure.
 */
package com.torronix.enterprise.config.model.codec.schema.formats;

import com.torronix.enterprise.config.model.model.Host;
import com.networknt.schema.Format;

public final class HostFormat implements Format {

    public static final String NAME = FormatNames.qualify("host");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean matches(String value) {
        return Host.PATTERN.matches(value);
    }

    @Override
    public String getErrorMessageDescription() {
        return "a valid host name";
    }

}
