/*
 * Holds the static factories for DailyBackupSchedule values. builder passes Models a lambda that
 * copies a value v into a fresh DailyBackupScheduleBuilder with copyFrom and then builds it.
 * defaults and its aliases run that builder with nothing set, and toBuilder seeds it from an
 * instance so that the time of day can be replaced.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link DailyBackupSchedule}: its builder is made by {@link Models} from the interface, its instances by
 * {@link DailyBackupScheduleBuilder}.
 */
public abstract class DailyBackupScheduleDefaults implements DailyBackupSchedule {

    private DailyBackupScheduleDefaults() {
    }

    public static DailyBackupSchedule defaults() {
        return builder().build();
    }

    public static DailyBackupSchedule create() {
        return defaults();
    }

    public static DailyBackupSchedule defaultValue() {
        return defaults();
    }

    public static DailyBackupSchedule copyOf(DailyBackupSchedule instance) {
        return Models.copyOf(DailyBackupSchedule.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, DailyBackupSchedule.class, v -> new DailyBackupScheduleBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(DailyBackupSchedule instance) {
        return builder().from(instance);
    }

    /**
     * Extends BuilderType directly and names this Builder as the second type argument. timeOfDay
     * is the only setter it declares.
     */
    public interface Builder extends BuilderType<DailyBackupSchedule, Builder> {
        Builder timeOfDay(TimeOfDay value);
    }
}
