/*
 * Declares the backup settings: whether to email on completion, how many old backups to keep, and
 * the schedule, with defaults for the first two.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

import javax.validation.constraints.Min;

@Keep
@ValueStyle
public interface Backups extends ConfigDefinition<Backups, BackupsValue, BackupsValue.Builder> {
    int DEFAULT_BACKUPS_TO_RETAIN = 2;

    @Labels("Send an email when backup is complete")
    default boolean getEmailNotification() {
        return false;
    }

    /**
     * Validation rejects values below 1; when no value is set, DEFAULT_BACKUPS_TO_RETAIN (2)
     * applies.
     */
    @Min(1)
    @Labels("How many old backups to keep")
    default Integer getBackupsToRetain() {
        return DEFAULT_BACKUPS_TO_RETAIN;
    }

    BackupSchedule getSchedule();

    interface Builder extends BuilderType<Backups, BackupsValue.Builder> {
    }
}
