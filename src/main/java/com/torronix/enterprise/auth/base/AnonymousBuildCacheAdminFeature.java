/*
 * Adds no members to Feature, so this interface serves only as a distinct type.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousBuildCacheAdminFeature extends Feature {
}
