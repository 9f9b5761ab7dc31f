/*
 * Wraps a non-null key id string as a value object. of() is the only way in, and equals, hashCode
 * and toString all defer to the wrapped string. Ids built from equal strings therefore match as
 * lookup keys and print as the bare id.
 */
package com.torronix.enterprise.license.key;

import java.util.Objects;

/**
 * Identifier of a license signing key, as written in the "kid" header of a license payload.
 */
public final class LicenseKeyId {

    private final String value;

    private LicenseKeyId(String value) {
        this.value = Objects.requireNonNull(value, "value");
    }

    public static LicenseKeyId of(String value) {
        return new LicenseKeyId(value);
    }

    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LicenseKeyId && ((LicenseKeyId) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
