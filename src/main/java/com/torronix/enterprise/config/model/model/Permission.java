/*
 * Lists the permissions a role can grant, plus two fixed Guava ImmutableSets that set the bounds
 * of anonymous access: what it gets by default and what it may never get.
 */
package com.torronix.enterprise.config.model.model;

import com.google.common.collect.ImmutableSet;
import com.torronix.obfuscation.KeepName;

import java.util.Set;

/**
 * A permission a role grants.
 */
@KeepName
public enum Permission {
    VIEW_SCAN,
    PUBLISH_SCAN,
    TEST_DISTRIBUTION,
    READ_CACHE,
    WRITE_CACHE,
    EXPORT_DATA,
    ADMINISTER_CACHE,
    ADMINISTER_GE,
    /**
     * The two sets below have no permission in common, so the default never breaks the ban. Keep
     * them disjoint when you edit either one.
     */
    ADMINISTER_PROJECTS;

    /**
     * What anonymous users may do when the config says nothing.
     */
    public static final Set<Permission> ANONYMOUS_DEFAULTS = ImmutableSet.of(VIEW_SCAN, PUBLISH_SCAN);

    /**
     * What anonymous users may never do.
     */
    public static final Set<Permission> FORBIDDEN_FOR_ANONYMOUS = ImmutableSet.of(ADMINISTER_GE, ADMINISTER_CACHE, TEST_DISTRIBUTION);
}
