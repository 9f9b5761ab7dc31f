/*
 * Describes an authentication config with an optional ExternalAuth_1 provider, default login
 * timeouts from AccessTimeoutsModel.create(), and a default set of anonymous roles. The empty
 * Builder binds the type to Auth_1Model.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.google.common.collect.ImmutableSet;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

import java.util.Optional;
import java.util.Set;

@Keep
@ConfigStyle
public interface Auth_1 extends ConfigDefinition<Auth_1, Auth_1Model, Auth_1Model.Builder> {

    Optional<ExternalAuth_1> getExternal();

    default Set<AnonymousAccessControlRole_1> getAnonymousRoles() {
        // Builds its two-role default inline from BUILD_SCAN_VIEW and BUILD_SCAN_PUBLISH, rather
        // than taking AnonymousAccessControlRole_1.DEFAULTS as Auth_2 does.
        return ImmutableSet.of(
                AnonymousAccessControlRole_1.BUILD_SCAN_VIEW,
                AnonymousAccessControlRole_1.BUILD_SCAN_PUBLISH
        );
    }

    @Labels(values = "Timeouts you can specify for user logins in Gradle Enterprise")
    default AccessTimeouts getTimeouts() {
        return AccessTimeoutsModel.create();
    }

    interface Builder extends BuilderType<Auth_1, Auth_1Model.Builder> {

    }
}
