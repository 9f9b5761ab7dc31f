/*
 * Holds the CSP settings bound from configuration; a null allowed-hosts or handler-path argument
 * is replaced by a built-in default, so neither field is null after construction.
 */
package com.torronix.ratpack.browsersecurity.csp;

import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class ContentSecurityPolicyConfig {
    final String allowedHosts;
    final String handlerPath;

    public ContentSecurityPolicyConfig(String allowedHosts, String handlerPath) {
        this.allowedHosts = MoreObjects.firstNonNull(allowedHosts, "https://secure.gravatar.com");
        this.handlerPath = MoreObjects.firstNonNull(handlerPath, "csp-report");
    }
}
