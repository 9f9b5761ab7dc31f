/*
 * Defines a schema string format under a namespaced name from FormatNames.qualify that accepts a
 * value exactly when X509CertificateSet.isValid does, describing the expected PEM certificate set
 * on failure.
 */
package com.torronix.enterprise.config.model.codec.schema.formats;

import com.torronix.enterprise.config.model.model.X509CertificateSet;
import com.networknt.schema.Format;

public class X509CertsPemFormat implements Format {

    public static final String NAME = FormatNames.qualify("x509-certs-pem");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean matches(String value) {
        return X509CertificateSet.isValid(value);
    }

    @Override
    public String getErrorMessageDescription() {
        return "a PEM encoded X.509 certificate set";
    }

}
