/*
 * Supplies static factories for CronBackupSchedule values. builder hands Models a lambda that
 * copies a value v into a new CronBackupScheduleBuilder through copyFrom and then builds it.
 * defaults, create and defaultValue all build from that builder with nothing set, and toBuilder
 * seeds it from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link CronBackupSchedule}: its builder is made by {@link Models} from the interface, its
 * instances by {@link CronBackupScheduleBuilder}.
 */
public abstract class CronBackupScheduleDefaults implements CronBackupSchedule {

    private CronBackupScheduleDefaults() {
    }

    public static CronBackupSchedule defaults() {
        return builder().build();
    }

    public static CronBackupSchedule create() {
        return defaults();
    }

    public static CronBackupSchedule defaultValue() {
        return defaults();
    }

    public static CronBackupSchedule copyOf(CronBackupSchedule instance) {
        return Models.copyOf(CronBackupSchedule.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, CronBackupSchedule.class, v -> new CronBackupScheduleBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(CronBackupSchedule instance) {
        return builder().from(instance);
    }

    /**
     * Extends BuilderType directly, with this Builder as its second type argument, rather than
     * extending a CronBackupSchedule.Builder. expression is its only declared setter.
     */
    public interface Builder extends BuilderType<CronBackupSchedule, Builder> {
        Builder expression(CronExpression value);
    }
}
