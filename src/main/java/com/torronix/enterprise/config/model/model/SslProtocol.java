/*
 * Says how the connection to the SMTP server is secured.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.obfuscation.KeepName;

/**
 * How the connection to the SMTP server is secured.
 */
@KeepName
public enum SslProtocol {
    SSL,
    STARTTLS;
}
