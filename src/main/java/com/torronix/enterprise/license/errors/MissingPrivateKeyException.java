/*
 * Unchecked exception naming, through value(), the license key id that lacks a required private
 * key.
 */
package com.torronix.enterprise.license.errors;

import com.torronix.enterprise.license.key.LicenseKeyId;

public class MissingPrivateKeyException extends RuntimeException {

    public MissingPrivateKeyException(LicenseKeyId missingInKeyId) {
        super(String.format("Required private key is missing in license key id: %s", missingInKeyId.value()));
    }
}
