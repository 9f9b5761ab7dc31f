/*
 * Holds the SCIM provisioning switch, built by ScimModel.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * System for Cross-domain Identity Management (SCIM) settings.
 */
@Keep
@ConfigStyle
public interface Scim extends ConfigDefinition<Scim, ScimModel, ScimModel.Builder> {

    /**
     * Off unless the config sets it, because the default method returns false.
     */
    @Labels("Whether SCIM provisioning of users and groups is enabled")
    default boolean getEnabled() {
        return false;
    }

    interface Builder extends BuilderType<Scim, ScimModel.Builder> {
    }
}
