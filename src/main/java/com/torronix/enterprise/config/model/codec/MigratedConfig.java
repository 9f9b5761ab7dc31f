package com.torronix.enterprise.config.model.codec;

import com.torronix.enterprise.config.model.model.EnterpriseConfig;

import java.util.function.Function;

/**
 * A parsed config already brought to the current version, together with the version it was read
 * from.
 */
public class MigratedConfig {

    /**
     * Latest version of the configuration
     */
    public final EnterpriseConfig config;

    /**
     * Version number that the configuration was parsed from
     */
    public final int originalVersion;

    /**
     * Whether the config was migrated from {@link #originalVersion} to the latest version
     */
    public final boolean wasMigrated;

    public MigratedConfig(EnterpriseConfig config, int originalVersion, boolean wasMigrated) {
        this.config = config;
        this.originalVersion = originalVersion;
        this.wasMigrated = wasMigrated;
    }

    /**
     * The original version and migration flag are carried over unchanged, whatever f does to the
     * config.
     */
    public MigratedConfig transform(Function<EnterpriseConfig, EnterpriseConfig> f) {
        return new MigratedConfig(f.apply(config), originalVersion, wasMigrated);
    }
}
