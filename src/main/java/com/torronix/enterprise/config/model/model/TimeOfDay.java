/*
 * An immutable 24-hour time kept as its checked "HH:mm" string. The constructor is private, so
 * of() is the only way in, and Jackson uses it to read a plain JSON string. The value field is
 * written back out as that string. Hour and minute are parsed again on every call.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

/**
 * A time of day, as "HH:mm" (24-hour clock).
 */
@KeepName
@Labels("Time of day as HH:mm (24-hour clock).")
public final class TimeOfDay {
    /**
     * Hours run from 00 to 23 and minutes from 00 to 59, both as two digits, so "7:45" and "24:00"
     * fail.
     */
    public static final RegexPattern PATTERN = RegexPattern.of("(?:[01][0-9]|2[0-3]):[0-5][0-9]");

    /**
     * Must stay below PATTERN: static fields initialize in order, and of() reads PATTERN.
     */
    public static final TimeOfDay DEFAULT = of("00:00");

    public int getHour() {
        // Reads the two characters before the colon. For example, "07:45" gives 7 here and 45 from
        // getMinute.
        return Integer.parseInt(value.substring(0, 2));
    }

    public int getMinute() {
        return Integer.parseInt(value.substring(3));
    }

    @JsonValue
    public final String value;

    private TimeOfDay(String value) {
        this.value = value;
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static TimeOfDay of(String value) {
        // Invalid input, including a string from JSON, throws IllegalArgumentException before any
        // instance exists.
        if (!isValid(value)) {
            throw new IllegalArgumentException("invalid time of day as hh:mm (24-hour clock): " + value);
        }
        return new TimeOfDay(value);
    }

    public static boolean isValid(String value) {
        return PATTERN.matches(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the string. Valid values have a single spelling, so equal strings mean
        // equal times.
        return o instanceof TimeOfDay && value.equals(((TimeOfDay) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
