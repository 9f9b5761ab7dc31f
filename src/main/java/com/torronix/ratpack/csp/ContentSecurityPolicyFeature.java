/*
 * Declares a feature interface configured by ContentSecurityPolicyConfig, adding no members.
 */
package com.torronix.ratpack.csp;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.b;

@KeepName
public interface ContentSecurityPolicyFeature extends b<ContentSecurityPolicyConfig> {
}
