package com.torronix.ratpack.internalinfo;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

/**
 * Serves {@code info/headers}, which echoes the request headers (except Cookie). Off unless
 * {@code features.infoHeaders.enabled} is true.
 */
@KeepName
public interface InfoHeadersFeature extends Feature {
}
