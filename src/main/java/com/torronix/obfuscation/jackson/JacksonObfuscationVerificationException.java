/*
 * Unchecked, message-only exception, so it can be thrown without being declared.
 */
package com.torronix.obfuscation.jackson;

/**
 * A class is (de)serialized by Jackson through member names that would not survive obfuscation.
 */
public final class JacksonObfuscationVerificationException extends RuntimeException {

    public JacksonObfuscationVerificationException(String message) {
        super(message);
    }

}
