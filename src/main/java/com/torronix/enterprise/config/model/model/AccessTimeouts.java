/*
 * Defines the default lifetimes for access tokens and login sessions, all in minutes. Each default
 * getter returns its constant, and the label text is built from that same constant.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface AccessTimeouts extends ConfigDefinition<AccessTimeouts, AccessTimeoutsModel, AccessTimeoutsModel.Builder> {

    /**
     * The getters return these as boxed Integer values, so an implementation could replace a
     * default with its own value.
     */
    int DEFAULT_ACCESS_TOKEN_LIFESPAN_MINUTES = 10;
    int DEFAULT_SSO_SESSION_IDLE_TIMEOUT_MINUTES = 5760; // 4 days * 24 * 60 minutes
    int DEFAULT_SSO_SESSION_MAX_LIFESPAN_MINUTES = 43200; // 30 days * 24 * 60 minutes

    /**
     * Concatenating the constant into the label keeps the text in step with it: with 10, the label
     * reads "default is 10 minutes".
     */
    @Labels(values = "The maximum time before an access token is expired " +
                     "(in minutes), default is "+ DEFAULT_ACCESS_TOKEN_LIFESPAN_MINUTES +" minutes")
    default Integer getAccessTokenLifespan() {
        return DEFAULT_ACCESS_TOKEN_LIFESPAN_MINUTES;
    }

    @Labels(values = "The time a login session is allowed to be idle before it expires " +
                     "(in minutes), default is 4 days ("+ DEFAULT_SSO_SESSION_IDLE_TIMEOUT_MINUTES +" minutes)")
    default Integer getSsoSessionIdleTimeout() {
        return DEFAULT_SSO_SESSION_IDLE_TIMEOUT_MINUTES;
    }

    @Labels(values = "The maximum time before a login session is expired " +
                     "(in minutes), default is 30 days ("+ DEFAULT_SSO_SESSION_MAX_LIFESPAN_MINUTES +" minutes)")
    default Integer getSsoSessionMaxLifespan() {
        return DEFAULT_SSO_SESSION_MAX_LIFESPAN_MINUTES;
    }

    /**
     * Declares no members of its own; it only binds this type to AccessTimeoutsModel.Builder
     * through BuilderType.
     */
    interface Builder extends BuilderType<AccessTimeouts, AccessTimeoutsModel.Builder> {

    }
}
