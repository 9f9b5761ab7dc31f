/*
 * Declares a feature interface that adds no members beyond what it extends.
 */
package com.torronix.ratpack.usertracking.clearbit;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.g;

@KeepName
public interface ClearbitTrackingFeature extends g {
}
