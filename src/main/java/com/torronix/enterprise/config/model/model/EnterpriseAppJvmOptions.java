/*
 * Presets one application's JVM memory settings by overriding the AppJvmOptions getters with
 * default methods, which return 3584 for heap memory and 1024 for off-heap memory.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface EnterpriseAppJvmOptions extends AppJvmOptions, ConfigDefinition<EnterpriseAppJvmOptions, EnterpriseAppJvmOptionsDefaults, EnterpriseAppJvmOptionsDefaults.Builder> {
  @Override
  default int getHeapMemory() {
    return 3584;
  }

  @Override
  default int getOffHeapMemory() {
    return 1024;
  }

  /**
   * Passes itself as the self type of AppJvmOptions.Builder and binds
   * EnterpriseAppJvmOptionsDefaults.Builder through BuilderType.
   */
  interface Builder extends AppJvmOptions.Builder<EnterpriseAppJvmOptions, Builder>, BuilderType<EnterpriseAppJvmOptions, EnterpriseAppJvmOptionsDefaults.Builder> {}
}
