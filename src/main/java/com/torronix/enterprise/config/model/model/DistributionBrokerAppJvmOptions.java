/*
 * Presets one application's JVM memory settings by overriding the AppJvmOptions getters with
 * default methods, which return 1024 for heap memory and 768 for off-heap memory.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface DistributionBrokerAppJvmOptions extends AppJvmOptions, ConfigDefinition<DistributionBrokerAppJvmOptions, DistributionBrokerAppJvmOptionsDefaults, DistributionBrokerAppJvmOptionsDefaults.Builder> {
  @Override
  default int getHeapMemory() {
    return 1024;
  }

  @Override
  default int getOffHeapMemory() {
    return 768;
  }

  /**
   * Passes itself as the second type argument of AppJvmOptions.Builder and binds the Defaults
   * builder through BuilderType.
   */
  interface Builder
    extends AppJvmOptions.Builder<DistributionBrokerAppJvmOptions, Builder>, BuilderType<DistributionBrokerAppJvmOptions, DistributionBrokerAppJvmOptionsDefaults.Builder> {}
}
