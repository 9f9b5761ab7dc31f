/*
 * Adds nothing to Feature beyond a distinct interface type.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousScanPublishFeature extends Feature {
}
