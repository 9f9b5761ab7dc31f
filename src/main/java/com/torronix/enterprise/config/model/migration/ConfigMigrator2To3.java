/*
 * Converts a version 2 config to version 3 by copying everything and rebuilding only the advanced
 * section, whose JVM options are converted to the new JvmOptions type with nothing set explicitly.
 */
package com.torronix.enterprise.config.model.migration;

import static com.torronix.enterprise.config.model.migration.MigrationSupport.carryOver;

import com.torronix.enterprise.config.model.model.Advanced_1;
import com.torronix.enterprise.config.model.model.Advanced_2;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_2;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_3;
import com.torronix.enterprise.config.model.model.JvmOptions;

/**
 * Version 3 adds JVM options for the build cache node and the app; the apps of version 2 keep
 * theirs.
 */
public final class ConfigMigrator2To3 {

    private ConfigMigrator2To3() {
    }

    public static EnterpriseConfig_3 migrateConfig2To3(EnterpriseConfig_2 source) {
        return carryOver(source, EnterpriseConfig_3.class, b -> b.advanced(migrateAdvanced(source.getAdvanced())));
    }

    private static Advanced_2 migrateAdvanced(Advanced_1 source) {
        // Because the change set is empty, JvmOptions receives exactly the attributes it shares by
        // name and type with the old options, and new ones stay unset.
        return carryOver(source, Advanced_2.class, b -> b.jvmOptions(carryOver(source.getJvmOptions(), JvmOptions.class, j -> {
        })));
    }
}
