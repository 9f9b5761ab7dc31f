/*
 * Converts an EnterpriseConfig_7 into the current EnterpriseConfig. Projects move from the top
 * level into the auth section, roles that hold ADMINISTER_GE also gain ADMINISTER_PROJECTS, the
 * build cache is reduced to a single copied setting plus the default storage size, and the
 * top-level object storage is turned into a legacy object storage section that keeps only an S3
 * provider.
 */
package com.torronix.enterprise.config.model.migration;

import com.google.common.collect.Maps;
import com.torronix.enterprise.config.model.model.Auth;
import com.torronix.enterprise.config.model.model.Auth_6;
import com.torronix.enterprise.config.model.model.BuildCache;
import com.torronix.enterprise.config.model.model.BuildCache_1;
import com.torronix.enterprise.config.model.model.BuildCacheBuilder;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_7;
import com.torronix.enterprise.config.model.model.LegacyObjectStorage;
import com.torronix.enterprise.config.model.model.LegacyObjectStorageModel;
import com.torronix.enterprise.config.model.model.LegacyObjectStorageProviderS3;
import com.torronix.enterprise.config.model.model.ObjectStorage;
import com.torronix.enterprise.config.model.model.ObjectStorageProviderS3;
import com.torronix.enterprise.config.model.model.Permission;
import com.torronix.enterprise.config.model.model.Projects;
import com.torronix.enterprise.config.model.model.Role;
import com.torronix.enterprise.util.ConfigDefinition;

import java.util.Map;

public final class ConfigMigrator7To8 {

    /**
     * Sections other than auth, build cache and object storage are passed through unchanged.
     */
    public static EnterpriseConfig migrateConfig7(EnterpriseConfig_7 source) {
        return ConfigDefinition.build(EnterpriseConfig.class, b -> b
                .systemPassword(source.getSystemPassword())
                .helpContact(source.getHelpContact())
                .dailyMaintenanceTime(source.getDailyMaintenanceTime())
                .auth(migrateAuth(source.getAuth(), source.getProjects()))
                .backups(source.getBackups())
                .email(source.getEmail())
                .buildCache(migrateBuildCache(source.getBuildCache()))
                .buildScans(source.getBuildScans())
                .legacyObjectStorage(migrateLegacyObjectStorage(source.getObjectStorage()))
                .network(source.getNetwork())
                .advanced(source.getAdvanced())
        );
    }

    /**
     * Only an S3 provider is carried over; no provider, or any other provider type, gives the
     * model default from LegacyObjectStorageModel.create().
     */
    private static LegacyObjectStorage migrateLegacyObjectStorage(ObjectStorage source) {
        return source.getProvider()
                .flatMap(p -> p.as(ObjectStorageProviderS3.class))
                .map(s -> ConfigDefinition.build(LegacyObjectStorage.class, b -> b
                        .provider(ConfigDefinition.build(LegacyObjectStorageProviderS3.class, bb -> bb
                                .bucket(s.getBucket())
                                .region(s.getRegion())
                                .credentials(s.getCredentials())
                        ))
                ))
                .orElseGet(LegacyObjectStorageModel::create);
    }

    /**
     * Combines the old auth settings with the projects taken from the top level of the old config.
     */
    private static Auth migrateAuth(Auth_6 source, Projects projects) {
        return ConfigDefinition.build(Auth.class, b -> b
                .external(source.getExternal())
                .projects(projects)
                .timeouts(source.getTimeouts())
                .roles(migrateRoles(source.getRoles()))
                .scim(source.getScim())
                .anonymousPermissions(source.getAnonymousPermissions())
        );
    }

    private static Map<String, Role> migrateRoles(Map<String, Role> source) {
        // Maps.transformValues returns a lazy view, so migrateRole runs each time a value is read;
        // keys and iteration order follow the source map.
        return Maps.transformValues(source, ConfigMigrator7To8::migrateRole);
    }

    // Roles that may administer GE also get ADMINISTER_PROJECTS.
    private static Role migrateRole(Role source) {
        // Roles without ADMINISTER_GE are returned as the same instance, unchanged.
        if (source.getPermissions().contains(Permission.ADMINISTER_GE)) {
            return source.toBuilder().addPermissions(Permission.ADMINISTER_PROJECTS).build();
        } else {
            return source;
        }
    }

    /**
     * Only allowUntrustedNodeSsl is carried over, and any other BuildCache_1 setting is dropped.
     * storageSize is always set to its default. The cast exposes the BuildCache setters.
     */
    private static BuildCache migrateBuildCache(BuildCache_1 source) {
        // The cast assumes ConfigDefinition.builder returns this builder type for BuildCache and
        // fails with ClassCastException otherwise.
        return ((BuildCacheBuilder.Builder) ConfigDefinition.builder(BuildCache.class))
                .allowUntrustedNodeSsl(source.getAllowUntrustedNodeSsl())
                .storageSize(BuildCache.DEFAULT_STORAGE_SIZE_MB)
                .build();
    }
}
