/*
 * Wraps a configuration parameter key string that has passed the class pattern check, serialized
 * to and from JSON as the bare string. Creation goes through of(), which rejects input that does
 * not match. Keys compare, hash and sort by their string value.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

@KeepName
public final class ConfigParamKey implements Comparable<ConfigParamKey> {
    // non-empty, not only whitespace, and without any '='
    public static final RegexPattern pattern = RegexPattern.fullMatch("(?=[^=]+$)(?!\\s+$)(.|\\n)+");
    public final String value;

    /**
     * Private, so every instance has passed the pattern check in of().
     */
    private ConfigParamKey(String value) {
        this.value = value;
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ConfigParamKey of(String value) {
        // For example, "a=b" and "   " fail and throw IllegalArgumentException naming the value
        // and the pattern, while "timeout" passes.
        if (!pattern.matches(value)) {
            throw new IllegalArgumentException("expected " + value + " to match " + pattern);
        }
        return new ConfigParamKey(value);
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConfigParamKey that = (ConfigParamKey) o;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

    public int compareKeys(ConfigParamKey other) {
        // String.compareTo orders by UTF-16 code units, so "Zeta" sorts before "alpha".
        return value.compareTo(other.value);
    }

    @Override
    public int compareTo(ConfigParamKey o) {
        return compareKeys(o);
    }
}
