/*
 * Empty interface extending Feature, so it is told apart only by its type.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousScanViewAccessFeature extends Feature {
}
