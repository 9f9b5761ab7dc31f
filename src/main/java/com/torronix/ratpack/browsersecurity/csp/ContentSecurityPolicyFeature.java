package com.torronix.ratpack.browsersecurity.csp;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.ConfigurableFeature;

/**
 * Sends a Content-Security-Policy header with a per-request nonce, and accepts the browser's
 * violation reports; configured by the {@code csp} config.
 */
@KeepName
public interface ContentSecurityPolicyFeature extends ConfigurableFeature<ContentSecurityPolicyConfig> {
}
