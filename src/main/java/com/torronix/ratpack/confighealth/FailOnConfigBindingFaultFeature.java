package com.torronix.ratpack.confighealth;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

/**
 * Refuses to start when a config value could not be bound (on in DEV mode); otherwise such faults
 * only make the ConfigBinding health check unhealthy.
 */
@KeepName
public interface FailOnConfigBindingFaultFeature extends Feature {
}
