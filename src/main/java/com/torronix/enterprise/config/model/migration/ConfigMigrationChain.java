/*
 * Assembles the ordered upgrade path for stored enterprise configuration, starting at
 * EnterpriseConfig_1 and ending at the current EnterpriseConfig. Each then() call pairs the next
 * config class with the function that converts the previous class into it, so the order of the
 * calls must match the order of the versions.
 */
package com.torronix.enterprise.config.model.migration;

import com.torronix.enterprise.config.model.model.ConfigVersion;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_1;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_2;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_3;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_4;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_5;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_6;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_7;
import com.torronix.enterprise.versioning.migration.VersionRegistry;

public final class ConfigMigrationChain {

    /**
     * The step functions must chain type by type: migrateConfig5To6 takes EnterpriseConfig_5 and
     * returns EnterpriseConfig_6. Inserting a new version means adding its class and converter in
     * sequence and retargeting the last step.
     */
    public static VersionRegistry<ConfigVersion,EnterpriseConfig> createMigrationChain() {
        return VersionRegistry
                .builder(ConfigVersion.class, EnterpriseConfig_1.class)
                .then(EnterpriseConfig_2.class, ConfigMigrator1To2::migrateConfig1To2)
                .then(EnterpriseConfig_3.class, ConfigMigrator2To3::migrateConfig2To3)
                .then(EnterpriseConfig_4.class, ConfigMigrator3To4::migrateConfig3To4)
                .then(EnterpriseConfig_5.class, ConfigMigrator4To5::migrateConfig4To5)
                .then(EnterpriseConfig_6.class, ConfigMigrator5To6::migrateConfig5To6)
                .then(EnterpriseConfig_7.class, ConfigMigrator6To7::migrateConfig6To7)
                .then(EnterpriseConfig.class, ConfigMigrator7To8::migrateConfig7)
                // @formatter:off
                .build();
                // @formatter:on
    }

    /**
     * Static factory holder only, so instantiation is blocked.
     */
    private ConfigMigrationChain() {}

}
