/*
 * Holds one SecretToken created with the holder; provided as a singleton and shared.
 */
package com.torronix.ratpack.http.trustedlocal;

import com.torronix.enterprise.common.security.SecretToken;

final class TokenHolder {
    final SecretToken token = SecretToken.create();
}
