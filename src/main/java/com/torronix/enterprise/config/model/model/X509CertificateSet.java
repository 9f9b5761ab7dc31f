/*
 * Wraps a PEM text that holds at least one X.509 certificate. Both of and Jackson's delegating
 * creator reject any other text, and the same text is written back as JSON, compared and hashed.
 * certificates parses the text with the platform's X.509 CertificateFactory, and isValid combines
 * a quick marker check with that parse.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.List;

/**
 * One or more X.509 certificates in PEM format.
 */
@KeepName
@Labels("One or more X.509 certificates in PEM format.")
public final class X509CertificateSet {
    /**
     * The certificates of a PEM text, or none when it does not parse.
     */
    public static Collection<? extends Certificate> certificates(String pem) {
        try {
            // The text is read as US-ASCII bytes, and generateCertificates reads every certificate
            // in the stream, so a PEM with two blocks yields two certificates.
            return CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        } catch (CertificateException e) {
            // A parse failure gives an empty list instead of an exception, and isValid reads that
            // as invalid.
            return List.of();
        }
    }

    @JsonValue
    public final String value;

    private X509CertificateSet(String value) {
        this.value = value;
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static X509CertificateSet of(String value) {
        // Null, text without a BEGIN CERTIFICATE marker and text that does not parse all end here.
        if (!isValid(value)) {
            throw new IllegalArgumentException("invalid one or more x.509 certificates in pem format: " + value);
        }
        return new X509CertificateSet(value);
    }

    public static boolean isValid(String value) {
        // The marker check runs first and short-circuits, so text without it is never parsed.
        return value != null && value.contains("-----BEGIN CERTIFICATE-----") && !certificates(value).isEmpty();
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof X509CertificateSet && value.equals(((X509CertificateSet) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
