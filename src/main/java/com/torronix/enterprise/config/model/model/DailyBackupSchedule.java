/*
 * Declares the daily kind of backup schedule, a BackupSchedule carrying one TimeOfDay. Jackson
 * uses "daily" as its type name, and ConfigDefinition binds DailyBackupScheduleDefaults as its
 * defaults type.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

/**
 * DTO wrapping the time for backup execution.
 */
@Keep
@ValueStyle
@JsonTypeName("daily")
public interface DailyBackupSchedule
  extends BackupSchedule, ConfigDefinition<DailyBackupSchedule, DailyBackupScheduleDefaults, DailyBackupScheduleDefaults.Builder> {

  /**
   * According to the label, this time of day is read as UTC.
   */
  @Labels(value = "Time (in UTC) to perform the backup")
  TimeOfDay getTimeOfDay();

  /**
   * Adds no methods and only fixes the BuilderType type arguments.
   */
  interface Builder extends BuilderType<DailyBackupSchedule, DailyBackupScheduleDefaults.Builder> {
  }
}
