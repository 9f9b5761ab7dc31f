/*
 * Empty Feature subtype whose only content is its own distinct type.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousBuildCacheReadFeature extends Feature {
}
