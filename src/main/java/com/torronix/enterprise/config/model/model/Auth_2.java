/*
 * Describes an authentication config with an optional ExternalAuth_2 provider, anonymous roles
 * defaulting to AnonymousAccessControlRole_1.DEFAULTS, and login timeouts from
 * AccessTimeoutsModel.create(). Its Builder only binds to Auth_2Model.Builder through BuilderType.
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
public interface Auth_2 extends ConfigDefinition<Auth_2, Auth_2Model, Auth_2Model.Builder> {

    Optional<ExternalAuth_2> getExternal();

    default Set<AnonymousAccessControlRole_1> getAnonymousRoles() {
        return AnonymousAccessControlRole_1.DEFAULTS;
    }

    @Labels(values = "Timeouts you can specify for user logins in Gradle Enterprise")
    default AccessTimeouts getTimeouts() {
        return AccessTimeoutsModel.create();
    }

    interface Builder extends BuilderType<Auth_2, Auth_2Model.Builder> {

    }
}
