/*
 * Declares a Feature subtype with no body, so it acts only as a separate type.
 */
package com.torronix.enterprise.auth.base;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AnonymousScanDataExportFeature extends Feature {
}
