/*
 * Defines a schema string format under a namespaced name from FormatNames.qualify that accepts a
 * value exactly when EmailAddress.isValid does, and describes the expected form in failure
 * messages.
 */
package com.torronix.enterprise.config.model.codec.schema.formats;

import com.torronix.enterprise.config.model.model.EmailAddress;
import com.networknt.schema.Format;

public final class EmailAddressFormat implements Format {

    public static final String NAME = FormatNames.qualify("email-address");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean matches(String value) {
        return EmailAddress.isValid(value);
    }

    @Override
    public String getErrorMessageDescription() {
        return "a valid RFC822 address";
    }

}
