/*
 * A weekly backup slot, written with type "weekly" under BackupSchedule. The day of the week must
 * be given, the time defaults to 00:00, and WeeklyBackupScheduleValue builds instances.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.DayOfWeek;

/**
 * A backup once a week.
 */
@Keep
@ConfigStyle
@JsonTypeName("weekly")
public interface WeeklyBackupSchedule extends BackupSchedule, ConfigDefinition<WeeklyBackupSchedule, WeeklyBackupScheduleValue, WeeklyBackupScheduleValue.Builder> {

    @Labels("The day of the week")
    DayOfWeek getDayOfWeek();

    /**
     * Defaults to TimeOfDay.DEFAULT, that is 00:00.
     */
    @Labels("The time of day (UTC)")
    default TimeOfDay getTimeOfDay() {
        return TimeOfDay.DEFAULT;
    }

    interface Builder extends BuilderType<WeeklyBackupSchedule, WeeklyBackupScheduleValue.Builder> {
    }
}
