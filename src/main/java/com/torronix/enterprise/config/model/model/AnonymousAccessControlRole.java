/*
 * Lists the preset roles an anonymous user can be given, pairs each one with its PresetRole
 * counterpart in legacyRole, and fixes SCANS_VIEWING and SCANS_PUBLISHING as the default set.
 */
package com.torronix.enterprise.config.model.model;

import com.google.common.collect.ImmutableSet;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.obfuscation.KeepName;

import java.util.Set;

/**
 * A preset role anonymous users may hold (config versions 5 and before).
 */
@KeepName
public enum AnonymousAccessControlRole {
    SCANS_VIEWING(PresetRole.SCANS_VIEWING),
    SCANS_PUBLISHING(PresetRole.SCANS_PUBLISHING),
    CACHE_READ(PresetRole.CACHE_READ),
    CACHE_WRITE(PresetRole.CACHE_WRITE),
    DATA_EXPORT(PresetRole.DATA_EXPORT);

    /**
     * The set is immutable, so callers can share it but cannot add to it.
     */
    public static final Set<AnonymousAccessControlRole> DEFAULTS = ImmutableSet.of(SCANS_VIEWING, SCANS_PUBLISHING);

    /**
     * Each constant maps one to one onto a PresetRole of the same name, for example CACHE_READ to
     * PresetRole.CACHE_READ.
     */
    public final PresetRole legacyRole;

    AnonymousAccessControlRole(PresetRole legacyRole) {
        this.legacyRole = legacyRole;
    }
}
