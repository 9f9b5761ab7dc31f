/*
 * Holds the project-level access switch of the config, which is built by ProjectsModel.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * Project access control settings.
 */
@Keep
@ConfigStyle
public interface Projects extends ConfigDefinition<Projects, ProjectsModel, ProjectsModel.Builder> {

    /**
     * Off unless the config sets it, because the default method returns false.
     */
    @Labels("Whether access to build data is controlled per project")
    default boolean getEnabled() {
        return false;
    }

    interface Builder extends BuilderType<Projects, ProjectsModel.Builder> {
    }
}
