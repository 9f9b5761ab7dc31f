/*
 * Three outcomes, which tell an expired token apart from a wrong one.
 */
package com.torronix.ratpack.csrf;

/**
 * The outcome of checking a submitted CSRF token against the session's.
 */
public enum CsrfValidationResult {
    ACCEPTED,
    REJECTED,
    EXPIRED
}
