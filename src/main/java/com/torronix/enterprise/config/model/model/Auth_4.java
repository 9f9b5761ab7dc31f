/*
 * Describes an authentication config with an optional ExternalAuth_4 provider, login timeouts from
 * AccessTimeoutsModel.create(), and anonymous roles. Unlike Auth_2 and Auth_3, it takes its
 * anonymous role default from AnonymousAccessControlRole.DEFAULTS. Its Builder only binds to
 * Auth_4Model.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

import java.util.Optional;
import java.util.Set;

@Keep
@ConfigStyle
public interface Auth_4 extends ConfigDefinition<Auth_4, Auth_4Model, Auth_4Model.Builder> {

    Optional<ExternalAuth_4> getExternal();

    default Set<AnonymousAccessControlRole> getAnonymousRoles() {
        return AnonymousAccessControlRole.DEFAULTS;
    }

    @Labels(values = "Timeouts you can specify for user logins in Gradle Enterprise")
    default AccessTimeouts getTimeouts() {
        return AccessTimeoutsModel.create();
    }

    interface Builder extends BuilderType<Auth_4, Auth_4Model.Builder> {

    }
}
