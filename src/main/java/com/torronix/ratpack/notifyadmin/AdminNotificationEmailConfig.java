/*
 * Immutable holder that Jackson builds through the annotated constructor from the to and from
 * properties.
 */
package com.torronix.ratpack.notifyadmin;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepNameAndProperties;

/**
 * The {@code adminNotifications} config: who gets the admin notifications ({@code to}) and who
 * they come from ({@code from}).
 */
@KeepNameAndProperties
public final class AdminNotificationEmailConfig {

    /**
     * Either address is null when its property is absent from the config.
     */
    @Nullable
    public final String to;
    @Nullable
    public final String from;

    @JsonCreator
    public AdminNotificationEmailConfig(@JsonProperty("to") @Nullable String to, @JsonProperty("from") @Nullable String from) {
        this.to = to;
        this.from = from;
    }
}
