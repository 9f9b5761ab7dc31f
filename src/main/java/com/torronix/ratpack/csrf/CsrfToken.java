/*
 * A CSRF token value with its expiry instant, written to and read from the session via Java
 * Externalizable.
 */
package com.torronix.ratpack.csrf;

import com.torronix.enterprise.security.random.RandomToken;
import com.torronix.obfuscation.KeepName;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.time.Instant;

@KeepName
public final class CsrfToken implements Externalizable {
    /**
     * The fields are mutable and there is a public no-arg constructor because Externalizable
     * creates an empty instance and then fills it through readExternal.
     */
    public RandomToken value;
    public Instant expiresAt;

    public CsrfToken() {}

    CsrfToken(RandomToken value, Instant expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The value is written as a UTF string and the expiry as epoch milliseconds. readExternal
        // must read them in this same order, and any sub-millisecond part of the expiry is
        // dropped.
        out.writeUTF(value.asString());
        out.writeLong(expiresAt.toEpochMilli());
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        value = RandomToken.parse(in.readUTF());
        expiresAt = Instant.ofEpochMilli(in.readLong());
    }
}
