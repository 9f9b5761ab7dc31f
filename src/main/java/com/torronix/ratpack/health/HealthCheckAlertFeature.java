/*
 * A feature type with no members of its own; HealthCheckModule declares its settings and the rule
 * that enables it.
 */
package com.torronix.ratpack.health;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface HealthCheckAlertFeature extends Feature {
}
