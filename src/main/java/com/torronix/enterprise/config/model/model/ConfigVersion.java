package com.torronix.enterprise.config.model.model;

import com.torronix.obfuscation.Keep;

/**
 * Marks the root type of each config file version (EnterpriseConfig_1 … EnterpriseConfig).
 */
@Keep
public interface ConfigVersion {
}
