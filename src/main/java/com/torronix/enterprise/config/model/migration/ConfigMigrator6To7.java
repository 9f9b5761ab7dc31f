/*
 * Converts an EnterpriseConfig_6 into an EnterpriseConfig_7 by splitting the old build scan
 * storage section three ways. Its incoming storage type becomes the new build scans setting, its
 * S3 bucket, region and credentials become the top-level object storage provider, and its S3
 * endpoint and prefix are written as params into the advanced app and background processor
 * settings. Deprecated param keys in those apps are renamed as well, and the anonymous
 * ADMINISTER_CACHE permission is removed from auth with a warning. The source build scans section
 * is read by three separate helpers, each taking only the part it needs.
 */
package com.torronix.enterprise.config.model.migration;

import com.google.common.collect.Sets;
import com.torronix.enterprise.config.model.model.Advanced;
import com.torronix.enterprise.config.model.model.AdvancedAppBase;
import com.torronix.enterprise.config.model.model.Auth_5;
import com.torronix.enterprise.config.model.model.Auth_6;
import com.torronix.enterprise.config.model.model.BuildScanStorageIncomingStorageType;
import com.torronix.enterprise.config.model.model.BuildScans;
import com.torronix.enterprise.config.model.model.BuildScans_2;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_6;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_7;
import com.torronix.enterprise.config.model.model.IncomingStorageType;
import com.torronix.enterprise.config.model.model.ObjectStorage;
import com.torronix.enterprise.config.model.model.ObjectStorageProvider;
import com.torronix.enterprise.config.model.model.ObjectStorageProviderS3;
import com.torronix.enterprise.config.model.model.Permission;
import com.torronix.enterprise.util.ConfigDefinition;

import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigMigrator6To7 {

    private static final Logger logger = LoggerFactory.getLogger(ConfigMigrator6To7.class);

    /**
     * Every other section is passed through; build scans, object storage, advanced and auth are
     * rebuilt from the source.
     */
    public static EnterpriseConfig_7 migrateConfig6To7(EnterpriseConfig_6 source) {
        return ConfigDefinition.build(EnterpriseConfig_7.class, b -> b
                .systemPassword(source.getSystemPassword())
                .helpContact(source.getHelpContact())
                .dailyMaintenanceTime(source.getDailyMaintenanceTime())
                .auth(migrateAuthPermissions(source.getAuth()))
                .backups(source.getBackups())
                .email(source.getEmail())
                .buildCache(source.getBuildCache())
                .buildScans(migrateBuildScans(source.getBuildScans()))
                .objectStorage(migrateObjectStorage(source.getBuildScans()))
                .network(source.getNetwork())
                .advanced(migrateAdvancedForScans(source.getAdvanced(), source.getBuildScans()))
        );
    }

    /**
     * Keep days and disk space monitoring are copied as they are.
     */
    private static BuildScans migrateBuildScans(BuildScans_2 source) {
        return ConfigDefinition.build(BuildScans.class, b -> b
                .keepDays(source.getKeepDays())
                .diskSpaceMonitoring(source.getDiskSpaceMonitoring())
                .incomingStorageType(
                        // Database becomes an absent incoming storage type, anything else object storage
                        Optional.of(source.getStorage().getIncomingStorageType())
                                .filter(ist -> ist != BuildScanStorageIncomingStorageType.DATABASE)
                                .map(ist -> IncomingStorageType.OBJECT_STORAGE)
                )
        );
    }

    /**
     * The provider is present only when the old storage had S3 settings; otherwise an
     * ObjectStorage with an empty provider is built.
     */
    private static ObjectStorage migrateObjectStorage(BuildScans_2 source) {
        Optional<ObjectStorageProvider> provider = source.getStorage().getS3().map(s3 ->
                ConfigDefinition.build(ObjectStorageProviderS3.class, bb -> bb
                        .bucket(s3.getBucket())
                        .region(s3.getRegion())
                        .credentials(s3.getCredentials())
                )
        );

        return ConfigDefinition.build(ObjectStorage.class, b -> b
                .provider(provider)
        );
    }

    /**
     * Both app settings objects get the same param migration; the rest of Advanced is kept through
     * toBuilder.
     */
    private static Advanced migrateAdvancedForScans(final Advanced source, final BuildScans_2 sourceBuildScans) {
        return source.toBuilder()
                .app(migrateAppBase(source.getApp(), sourceBuildScans))
                .appBackgroundProcessor(migrateAppBase(source.getAppBackgroundProcessor(), sourceBuildScans))
                .build();
    }

    /**
     * Moves the S3 settings of the old build scan storage into the params of the given app
     * and renames deprecated S3 and storage param keys.
     */
    private static <T extends AdvancedAppBase & ConfigDefinition<T, ?, ? extends AdvancedAppBase.Builder<T, ?>>>
    T migrateAppBase(final T source, final BuildScans_2 sourceBuildScans) {
        // Without old S3 settings the source is used unchanged and only the key renaming below
        // applies.
        final T migratedS3Config = sourceBuildScans.getStorage().getS3().map(s3 ->
                source.toBuilder().apply(b -> {
                    // A mutable copy keeps the existing param order while keys are removed and
                    // added.
                    final LinkedHashMap<String, String> params = new LinkedHashMap<>(source.getParamsStrings());
                    final String deprecatedEndpoint = params.remove("s3.endpoint");
                    if (deprecatedEndpoint != null) {
                        // deprecated endpoint param takes precedence
                        params.put("s3.connection.endpoint", deprecatedEndpoint);
                    } else if (s3.getEndpoint().isPresent()) {
                        // only include the endpoint if present in the BuildScans_2 storage
                        params.put("s3.connection.endpoint", s3.getEndpoint().get());
                    }
                    // For example s3.prefix "scans-a" becomes buildScanStorage.prefix "scans-a",
                    // while s3.prefix "build-scans" is dropped and the storage prefix is then not
                    // consulted; with no s3.prefix, a storage prefix of "build-scans" adds
                    // nothing.
                    final String deprecatedPrefix = params.remove("s3.prefix");
                    if (deprecatedPrefix != null && !"build-scans".equals(deprecatedPrefix)) {
                        // only include it if it isn't the default
                        params.put("buildScanStorage.prefix", deprecatedPrefix);
                    } else if (deprecatedPrefix == null && !"build-scans".equals(s3.getPrefix())) {
                        // otherwise take the storage prefix if it isn't the default
                        params.put("buildScanStorage.prefix", s3.getPrefix());
                    }
                    // The rebuilt map replaces all string params of the copy.
                    b.setStringParams(params);
                }).build()
        ).orElse(source);

        // Regardless of whether old storage was configured, rename deprecated param keys.
        final LinkedHashMap<String, String> params = new LinkedHashMap<>(migratedS3Config.getParamsStrings());
        // In the S3 path s3.endpoint was already removed above, so this only has an effect for
        // configs without old S3 storage.
        final String deprecatedEndpoint = params.remove("s3.endpoint");
        if (deprecatedEndpoint != null) {
            params.put("s3.connection.endpoint", deprecatedEndpoint);
        }

        final String deprecatedDeleteObjectsSupported = params.remove("s3.deleteObjectsSupported");
        if (deprecatedDeleteObjectsSupported != null) {
            params.put("s3.implementation.deleteObjectsSupported", deprecatedDeleteObjectsSupported);
        }

        // For example "Database" is kept as is, while any other value, such as "S3", is rewritten
        // to "ObjectStorage".
        final String deprecatedIncomingStorageType = params.remove("buildScanStorage.incomingStorageType");
        if (deprecatedIncomingStorageType != null) {
            // keep Database, any other value becomes ObjectStorage
            params.put("buildScanStorage.incomingStorageType", deprecatedIncomingStorageType.equals("Database") ? deprecatedIncomingStorageType : "ObjectStorage");
        }

        // The renamed params replace those of either the S3-migrated copy or the unchanged source.
        return migratedS3Config.toBuilder().setStringParams(params).build();
    }

    /**
     * Everything except anonymous permissions is copied; the warning is only logged and does not
     * stop the migration.
     */
    private static Auth_6 migrateAuthPermissions(Auth_5 source) {
        // The warning is logged only when the permission is actually present, but it is removed in
        // every case.
        if (source.getAnonymousPermissions().contains(Permission.ADMINISTER_CACHE)) {
            logger.warn("Anonymous access to ADMINISTER_CACHE allowed by pre-migration config. This is no longer permitted - removing permission.");
        }
        return ConfigDefinition.build(Auth_6.class, b -> b
                .external(source.getExternal())
                .timeouts(source.getTimeouts())
                .roles(source.getRoles())
                .scim(source.getScim())
                .anonymousPermissions(Sets.difference(source.getAnonymousPermissions(), Set.of(Permission.ADMINISTER_CACHE)))
        );
    }
}
