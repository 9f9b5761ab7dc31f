/*
 * Pairs each property of ExternalAuthRoleMappings with the PresetRole it maps to, one constant per
 * property.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.obfuscation.KeepName;

/**
 * A property of {@link ExternalAuthRoleMappings} (its name in UPPER_UNDERSCORE) and the preset
 * role it maps.
 */
@KeepName
public enum ExternalAuthRoleMapping {
    BUILD_SCAN_VIEW(PresetRole.SCANS_VIEWING),
    BUILD_SCAN_PUBLISH(PresetRole.SCANS_PUBLISHING),
    TEST_DISTRIBUTION(PresetRole.DISTRIBUTED_TESTING),
    CACHE_ADMINISTRATION(PresetRole.CACHE_ADMINISTRATION),
    ADMINISTRATION(PresetRole.GE_ADMINISTRATION),
    DATA_EXPORT(PresetRole.DATA_EXPORT),
    CACHE_READ(PresetRole.CACHE_READ),
    CACHE_WRITE(PresetRole.CACHE_WRITE);

    /**
     * Set once per constant in the constructor and public, so callers read the role directly; no
     * two constants share a role.
     */
    public final PresetRole role;

    ExternalAuthRoleMapping(PresetRole role) {
        this.role = role;
    }
}
