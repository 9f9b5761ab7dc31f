/*
 * Unchecked exception for a license key lookup that found nothing. The private constructor means
 * instances come only from the three factories, which differ only in message wording.
 */
package com.torronix.enterprise.license.errors;

import com.torronix.enterprise.license.key.LicenseKeyId;

public class LicenseKeyNotFoundException extends RuntimeException {

    private LicenseKeyNotFoundException(String message) {
        super(message);
    }

    public static LicenseKeyNotFoundException forIdOrAlias(String keyIdOrAlias) {
        return new LicenseKeyNotFoundException(String.format("License key with id / alias '%s' was not found", keyIdOrAlias));
    }

    /**
     * The message shows the id through value(), so an id whose value is abc reads License key with
     * id 'abc' was not found.
     */
    public static LicenseKeyNotFoundException forKeyId(LicenseKeyId keyId) {
        return new LicenseKeyNotFoundException(String.format("License key with id '%s' was not found", keyId.value()));
    }

    public static LicenseKeyNotFoundException forAlias(String alias) {
        return new LicenseKeyNotFoundException(String.format("License key with alias '%s' was not found", alias));
    }
}
