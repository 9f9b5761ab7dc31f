/*
 * Older anonymous roles, each naming in current the AnonymousAccessControlRole it maps to.
 * BUILD_CACHE_WRITE, for example, maps to CACHE_WRITE, whose legacyRole is PresetRole.CACHE_WRITE.
 */
package com.torronix.enterprise.config.model.model;

import com.google.common.collect.ImmutableSet;
import com.torronix.obfuscation.KeepName;

import java.util.Set;

/**
 * A role anonymous users may hold (config versions 1 to 4), with the role it became.
 */
@KeepName
public enum AnonymousAccessControlRole_1 {
    BUILD_SCAN_VIEW(AnonymousAccessControlRole.SCANS_VIEWING),
    BUILD_SCAN_PUBLISH(AnonymousAccessControlRole.SCANS_PUBLISHING),
    BUILD_CACHE_READ(AnonymousAccessControlRole.CACHE_READ),
    /**
     * No entry maps to DATA_EXPORT, so mapping through current never yields it.
     */
    BUILD_CACHE_WRITE(AnonymousAccessControlRole.CACHE_WRITE);

    /**
     * Mapping these two through current gives exactly AnonymousAccessControlRole.DEFAULTS.
     */
    public static final Set<AnonymousAccessControlRole_1> DEFAULTS = ImmutableSet.of(BUILD_SCAN_VIEW, BUILD_SCAN_PUBLISH);

    public final AnonymousAccessControlRole current;

    AnonymousAccessControlRole_1(AnonymousAccessControlRole current) {
        this.current = current;
    }
}
