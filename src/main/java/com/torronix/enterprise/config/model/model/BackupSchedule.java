/*
 * Declares backup schedules as three JSON-polymorphic variants, daily, weekly and cron, chosen by
 * a "type" property whose names come from the variant types' own annotations. Its Builder works
 * like the AWS credentials one. It selects a variant through daily(), weekly() or cron(), each
 * passing VariantBuilder the variant interface, the matching Value builder class, a copyOf
 * function, a function that seeds a fresh builder from an existing value, and the build step.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.util.VariantBuilder;
import com.torronix.obfuscation.Keep;

@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = DailyBackupSchedule.class),
    @JsonSubTypes.Type(value = WeeklyBackupSchedule.class),
    @JsonSubTypes.Type(value = CronBackupSchedule.class)
})
public interface BackupSchedule {
    final class Builder extends VariantBuilder {
        public Builder() {
        }

        public Builder(BackupSchedule base) {
            super(base);
        }

        public DailyBackupScheduleValue.Builder daily() {
            return variant(DailyBackupSchedule.class,
                DailyBackupScheduleValue.Builder.class,
                DailyBackupScheduleValue::copyOf,
                v -> DailyBackupScheduleValue.builder().from(v),
                DailyBackupScheduleValue.Builder::build);
        }

        public WeeklyBackupScheduleValue.Builder weekly() {
            return variant(WeeklyBackupSchedule.class,
                WeeklyBackupScheduleValue.Builder.class,
                WeeklyBackupScheduleValue::copyOf,
                v -> WeeklyBackupScheduleValue.builder().from(v),
                WeeklyBackupScheduleValue.Builder::build);
        }

        public CronBackupScheduleValue.Builder cron() {
            return variant(CronBackupSchedule.class,
                CronBackupScheduleValue.Builder.class,
                CronBackupScheduleValue::copyOf,
                v -> CronBackupScheduleValue.builder().from(v),
                CronBackupScheduleValue.Builder::build);
        }

        /**
         * Casts whatever the shared VariantBuilder built, so a result that is not a BackupSchedule
         * raises ClassCastException here.
         */
        public BackupSchedule build() {
            return (BackupSchedule) super.buildValue();
        }

        @Override
        public Object buildObject() {
            return build();
        }
    }
}
