/*
 * Holds one string per handled PresetRole, each defaulting to that role's own roleName, and
 * converts between those eight properties and PresetRole keys. getFor maps a role constant to its
 * property, and getAsMap gathers every present result into a lazily cached map.
 * RoleMappingsBuilder works the other way, turning role keys into calls on eight abstract setters
 * that a subclass implements.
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
public interface ExternalAuthRoleMappings extends ConfigDefinition<ExternalAuthRoleMappings, ExternalAuthRoleMappingsDefaults, ExternalAuthRoleMappingsDefaults.Builder> {

    /**
     * Every default in this interface returns the roleName of the matching PresetRole, so without
     * an override each mapping keeps the preset name; for example, getCacheWrite() yields
     * CACHE_WRITE.roleName.
     */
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

    @Labels(values = "Allows reading from the build cache")
    default String getCacheRead() {
        return PresetRole.CACHE_READ.roleName;
    }

    @Labels(values = "Allows writing to the build cache")
    default String getCacheWrite() {
        return PresetRole.CACHE_WRITE.roleName;
    }

    @JsonIgnore
    @Value.Lazy
    default Map<PresetRole, String> getAsMap() {
        // Walks PresetRole.values() in declaration order and adds an entry only where getFor is
        // non-empty, so constants without a case in getFor are left out. With the defaults, the
        // map holds eight entries, each handled role mapped to its own roleName.
        return MapBuilders.buildMap(builder ->
            Arrays.asList(PresetRole.values()).forEach(presetRole ->
                getFor(presetRole).ifPresent(roleValue -> builder.put(presetRole, roleValue))
            ));
    }

    /**
     * A null role makes the switch throw NullPointerException, and Optional.of would throw if a
     * getter returned null.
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
            case CACHE_READ:
                return Optional.of(getCacheRead());
            case CACHE_WRITE:
                return Optional.of(getCacheWrite());
            // Any PresetRole constant not named above lands here, so it is absent from getAsMap.
            default:
                return Optional.empty();
        }

    }

    /**
     * Adding a role means keeping three lists in step: a case in getFor, a case in withRole and a
     * new abstract setter.
     */
    static abstract class RoleMappingsBuilder implements BuilderType<ExternalAuthRoleMappings, ExternalAuthRoleMappingsDefaults.Builder> {

        /**
         * Applies the entries through withRole in the map's iteration order and returns this
         * builder. If a role is unhandled, the exception stops the loop partway and the entries
         * already applied stay in place.
         */
        public RoleMappingsBuilder withRoles(Map<PresetRole, String> roleValues) {
            roleValues.forEach(this::withRole);
            return this;
        }

        public RoleMappingsBuilder withRole(PresetRole presetRole, String roleValue) {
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
                case CACHE_READ:
                    return cacheRead(roleValue);
                case CACHE_WRITE:
                    return cacheWrite(roleValue);
            }
            // Reached only for a role without a case above, because each case returns; for
            // example, withRole(CACHE_READ, "readers") returns from cacheRead and never gets here.
            throw ExceptionFactory.unexpectedValue(roleValue);
        }

        public abstract RoleMappingsBuilder buildScanView(String roleValue);

        public abstract RoleMappingsBuilder buildScanPublish(String roleValue);

        public abstract RoleMappingsBuilder testDistribution(String roleValue);

        public abstract RoleMappingsBuilder cacheAdministration(String roleValue);

        public abstract RoleMappingsBuilder administration(String roleValue);

        public abstract RoleMappingsBuilder dataExport(String roleValue);

        public abstract RoleMappingsBuilder cacheRead(String roleValue);

        public abstract RoleMappingsBuilder cacheWrite(String roleValue);
    }
}
