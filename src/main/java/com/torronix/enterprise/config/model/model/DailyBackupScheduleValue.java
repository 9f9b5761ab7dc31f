/*
 * Forwards DailyBackupSchedule creation. defaults and create return what
 * DailyBackupScheduleDefaults.defaults builds, and copyOf goes to Models. builder hands Models a
 * lambda that rebuilds each value through a new DailyBackupScheduleBuilder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * {@link DailyBackupSchedule} under the name some callers use; instances and builders are those of {@link DailyBackupScheduleDefaults}.
 */
public abstract class DailyBackupScheduleValue implements DailyBackupSchedule {

    private DailyBackupScheduleValue() {
    }

    public static DailyBackupSchedule defaults() {
        return DailyBackupScheduleDefaults.defaults();
    }

    public static DailyBackupSchedule create() {
        return defaults();
    }

    public static DailyBackupSchedule copyOf(DailyBackupSchedule instance) {
        return Models.copyOf(DailyBackupSchedule.class, instance);
    }

    public static Builder builder() {
        // Uses the same lambda as DailyBackupScheduleDefaults.builder, but Models is asked for
        // this class's Builder type.
        return Models.builder(Builder.class, DailyBackupSchedule.class, v -> new DailyBackupScheduleBuilder().copyFrom(v).build());
    }

    public interface Builder extends BuilderType<DailyBackupSchedule, Builder> {
        Builder timeOfDay(TimeOfDay value);
    }
}
