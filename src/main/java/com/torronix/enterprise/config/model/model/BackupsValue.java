/*
 * Offers static factories for Backups values. builder passes Models a lambda that takes a value v,
 * copies it into a new BackupsBuilder with copyFrom and builds it. defaults and its two aliases
 * build from an empty builder, and toBuilder seeds a builder from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Backups}: its builder is made by {@link Models} from the interface, its instances by
 * {@link BackupsBuilder}.
 */
public abstract class BackupsValue implements Backups {

    private BackupsValue() {
    }

    public static Backups defaults() {
        return builder().build();
    }

    public static Backups create() {
        return defaults();
    }

    public static Backups defaultValue() {
        return defaults();
    }

    public static Backups copyOf(Backups instance) {
        return Models.copyOf(Backups.class, instance);
    }

    public static Builder builder() {
        // The lambda creates a new BackupsBuilder on each call, so builder state is not shared
        // between values.
        return Models.builder(Builder.class, Backups.class, v -> new BackupsBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(Backups instance) {
        return builder().from(instance);
    }

    public interface Builder extends Backups.Builder {
        Builder emailNotification(boolean value);
        Builder backupsToRetain(Integer value);
        Builder schedule(BackupSchedule value);
    }
}
