/*
 * Holds a random CSP nonce value for one execution, generated by RandomToken.
 */
package com.torronix.ratpack.browsersecurity.csp;

import com.torronix.enterprise.security.random.RandomToken;

import ratpack.exec.Execution;

public final class Nonce {

    private final RandomToken value;

    private Nonce(RandomToken value) {
        this.value = value;
    }

    public static Nonce create() {
        // Registering the nonce in the current execution is what lets the CspHeaderGenerator
        // lookups find it later in the same execution.
        Nonce nonce = new Nonce(RandomToken.generate());
        Execution.current().add(nonce);
        return nonce;
    }

    public String getValue() {
        return value.asString();
    }

}
