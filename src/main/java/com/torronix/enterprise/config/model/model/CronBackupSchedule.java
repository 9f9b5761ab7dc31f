/*
 * Declares the cron-based kind of backup schedule: a BackupSchedule whose only value of its own is
 * a CronExpression. Jackson uses "cron" as its type name, and ConfigDefinition binds it to
 * CronBackupScheduleDefaults and that type's builder.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

/**
 * DTO wrapping a cron expression defining the time for backup execution.
 */
@Keep
@ValueStyle
@JsonTypeName("cron")
public interface CronBackupSchedule
  extends BackupSchedule, ConfigDefinition<CronBackupSchedule, CronBackupScheduleDefaults, CronBackupScheduleDefaults.Builder> {

  /**
   * Returns the five-field cron string, which CronExpression stores without matching it against
   * PATTERN.
   */
  @Labels(value = "Custom cron expression for backup time")
  CronExpression getExpression();

  /**
   * Declares no methods and only fixes the BuilderType type arguments.
   */
  interface Builder extends BuilderType<CronBackupSchedule, CronBackupScheduleDefaults.Builder> {
  }
}
