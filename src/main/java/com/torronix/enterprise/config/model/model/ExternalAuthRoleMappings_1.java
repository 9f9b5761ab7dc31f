/*
 * Holds a six-role form of the preset-role mapping: build-scan viewing and publishing, test
 * distribution, cache administration, administration and data export, each defaulting to the
 * matching PresetRole's roleName. getFor and getAsMap read those properties by role constant.
 * RoleMappingsBuilder1 writes them by role constant through six abstract setters.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.enterprise.common.collect.MapBuilders;
import com.torronix.enterprise.java.exceptions.ExceptionFactory;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import org.immutables.value.Value;

@Keep
@ConfigStyle
public interface ExternalAuthRoleMappings_1 extends ConfigDefinition<ExternalAuthRoleMappings_1, ExternalAuthRoleMappingsDefaults_1, ExternalAuthRoleMappingsDefaults_1.Builder> {

    @Labels(values = "Allows viewing of build scans")
    default String getBuildScanView() {
        return PresetRole.SCANS_VIEWING.roleName;
    }

    @Labels(values = "Allows publishing of build scans")
    default String getBuildScanPublish() {
        return PresetRole.SCANS_PUBLISHING.roleName;
    }

    @Labels(values = "Allows use of test distribution")
    default String getTestDistribution() {
        return PresetRole.DISTRIBUTED_TESTING.roleName;
    }

    @Labels(values = "Allows access to build cache administration functions")
    default String getCacheAdministration() {
        return PresetRole.CACHE_ADMINISTRATION.roleName;
    }

    @Labels(values = "Allows access to installation administrative functions")
    default String getAdministration() {
        return PresetRole.GE_ADMINISTRATION.roleName;
    }

    @Labels(values = "Allows exporting build data via the API")
    default String getDataExport() {
        return PresetRole.DATA_EXPORT.roleName;
    }

    /**
     * Excluded from JSON and computed once by the Immutables implementation. With the defaults it
     * holds six entries, because CACHE_READ and CACHE_WRITE fall to the empty branch of getFor.
     */
    @JsonIgnore
    @Value.Lazy
    default Map<PresetRole, String> getAsMap() {
        return MapBuilders.buildMap(builder ->
            Arrays.asList(PresetRole.values()).forEach(presetRole ->
                getFor(presetRole).ifPresent(roleValue -> builder.put(presetRole, roleValue))
            ));
    }

    /**
     * The same dispatch as ExternalAuthRoleMappings.getFor, minus the cache read and cache write
     * cases; a null role throws NullPointerException from the switch.
     */
    default Optional<String> getFor(PresetRole presetRole) {
        switch (presetRole) {
            case CACHE_ADMINISTRATION:
                return Optional.of(getCacheAdministration());
            case DISTRIBUTED_TESTING:
                return Optional.of(getTestDistribution());
            case SCANS_PUBLISHING:
                return Optional.of(getBuildScanPublish());
            case GE_ADMINISTRATION:
                return Optional.of(getAdministration());
            case DATA_EXPORT:
                return Optional.of(getDataExport());
            case SCANS_VIEWING:
                return Optional.of(getBuildScanView());
            // Covers CACHE_READ, CACHE_WRITE and any other constant without a case above.
            default:
                return Optional.empty();
        }

    }

    /**
     * Keeping getFor, withRole and the abstract setters aligned is what lets a role written
     * through this builder be read back through getFor.
     */
    static abstract class RoleMappingsBuilder1 implements BuilderType<ExternalAuthRoleMappings_1, ExternalAuthRoleMappingsDefaults_1.Builder> {

        /**
         * Applies the entries in the map's iteration order and returns this builder; a map that
         * carries CACHE_READ or CACHE_WRITE stops with an exception at that entry.
         */
        public RoleMappingsBuilder1 withRoles(Map<PresetRole, String> roleValues) {
            roleValues.forEach(this::withRole);
            return this;
        }

        public RoleMappingsBuilder1 withRole(PresetRole presetRole, String roleValue) {
            switch (presetRole) {
                case CACHE_ADMINISTRATION:
                    return cacheAdministration(roleValue);
                case DISTRIBUTED_TESTING:
                    return testDistribution(roleValue);
                case SCANS_PUBLISHING:
                    return buildScanPublish(roleValue);
                case GE_ADMINISTRATION:
                    return administration(roleValue);
                case DATA_EXPORT:
                    return dataExport(roleValue);
                case SCANS_VIEWING:
                    return buildScanView(roleValue);
            }
            // Reached for CACHE_READ, CACHE_WRITE and any other role lacking a case, since every
            // case returns; for example, withRole(CACHE_WRITE, "writers") ends here.
            throw ExceptionFactory.unexpectedValue(roleValue);
        }

        public abstract RoleMappingsBuilder1 buildScanView(String roleValue);

        public abstract RoleMappingsBuilder1 buildScanPublish(String roleValue);

        public abstract RoleMappingsBuilder1 testDistribution(String roleValue);

        public abstract RoleMappingsBuilder1 cacheAdministration(String roleValue);

        public abstract RoleMappingsBuilder1 administration(String roleValue);

        public abstract RoleMappingsBuilder1 dataExport(String roleValue);
    }
}
