/*
 * Declares an empty subtype of Feature, adding no methods, so it serves only as its own type.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousAdminFeature extends Feature {
}
