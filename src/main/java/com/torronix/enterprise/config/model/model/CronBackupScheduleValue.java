/*
 * Forwards CronBackupSchedule creation. defaults and create return what
 * CronBackupScheduleDefaults.defaults builds, and copyOf calls Models.copyOf. builder gives Models
 * a lambda that passes each value through a new CronBackupScheduleBuilder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * {@link CronBackupSchedule} under the name some callers use; instances and builders are those of {@link CronBackupScheduleDefaults}.
 */
public abstract class CronBackupScheduleValue implements CronBackupSchedule {

    private CronBackupScheduleValue() {
    }

    public static CronBackupSchedule defaults() {
        return CronBackupScheduleDefaults.defaults();
    }

    public static CronBackupSchedule create() {
        return defaults();
    }

    public static CronBackupSchedule copyOf(CronBackupSchedule instance) {
        return Models.copyOf(CronBackupSchedule.class, instance);
    }

    public static Builder builder() {
        // Passes the same lambda as CronBackupScheduleDefaults.builder but asks Models for this
        // class's own Builder type.
        return Models.builder(Builder.class, CronBackupSchedule.class, v -> new CronBackupScheduleBuilder().copyFrom(v).build());
    }

    public interface Builder extends BuilderType<CronBackupSchedule, Builder> {
        Builder expression(CronExpression value);
    }
}
