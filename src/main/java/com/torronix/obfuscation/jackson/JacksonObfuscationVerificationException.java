package com.torronix.obfuscation.jackson;

/**
 * Thrown when Jackson would read or write a type by member names that obfuscation may rename.
 */
public final class JacksonObfuscationVerificationException extends RuntimeException {

    public JacksonObfuscationVerificationException(String message) {
        super(message);
    }
}
