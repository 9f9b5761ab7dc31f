/*
 * Gives static entry points for making WeeklyBackupSchedule values. builder() also hands Models a
 * conversion through WeeklyBackupScheduleBuilder, and the other methods all go through builder()
 * or copyOf.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.time.DayOfWeek;

/**
 * The implementation of {@link WeeklyBackupSchedule}: its builder is made by {@link Models} from the interface, its instances by
 * {@link WeeklyBackupScheduleBuilder}.
 */
public abstract class WeeklyBackupScheduleValue implements WeeklyBackupSchedule {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private WeeklyBackupScheduleValue() {
    }

    public static WeeklyBackupSchedule defaults() {
        return builder().build();
    }

    public static WeeklyBackupSchedule create() {
        return defaults();
    }

    public static WeeklyBackupSchedule defaultValue() {
        return defaults();
    }

    public static WeeklyBackupSchedule copyOf(WeeklyBackupSchedule instance) {
        return Models.copyOf(WeeklyBackupSchedule.class, instance);
    }

    public static Builder builder() {
        // The third argument copies each value Models hands over into a new
        // WeeklyBackupScheduleBuilder and builds it, so instances come from that builder.
        return Models.builder(Builder.class, WeeklyBackupSchedule.class, v -> new WeeklyBackupScheduleBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(WeeklyBackupSchedule instance) {
        return builder().from(instance);
    }

    public interface Builder extends WeeklyBackupSchedule.Builder {
        Builder dayOfWeek(DayOfWeek value);
        Builder timeOfDay(TimeOfDay value);
    }
}
