/*
 * Extends Feature without new methods, so only the type itself tells it apart.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousBuildCacheWriteFeature extends Feature {
}
