/*
 * Wraps a string that has been checked as a host name or a bracketed IP address. Instances come
 * only from of, which rejects anything PATTERN refuses, so every Host holds a value that matched.
 * Jackson reads and writes it as a plain string through the same path.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

/**
 * A host name or IP address.
 */
@KeepName
@Labels("Host name or IP address.")
public final class Host {
    public static final RegexPattern PATTERN = RegexPattern.of("(?:(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)(?:\\.(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?))*|\\[[0-9a-fA-F:.]+\\])");

    /**
     * JsonValue makes Jackson write a Host as this bare string.
     */
    @JsonValue
    public final String value;

    private Host(String value) {
        this.value = value;
    }

    /**
     * DELEGATING lets Jackson build a Host from a JSON string through this method, so bad input
     * fails with the same IllegalArgumentException.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static Host of(String value) {
        if (!isValid(value)) {
            throw new IllegalArgumentException("invalid host name or ip address: " + value);
        }
        return new Host(value);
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
        // Compares the exact strings, so Example.com and example.com are different hosts.
        return o instanceof Host && value.equals(((Host) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
