/*
 * Lists the two protocols an HTTP proxy can use: HTTP or HTTPS.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.obfuscation.KeepName;

/**
 * The protocol of an HTTP proxy.
 */
@KeepName
public enum HttpProxyProtocol {
    HTTP,
    HTTPS;
}
