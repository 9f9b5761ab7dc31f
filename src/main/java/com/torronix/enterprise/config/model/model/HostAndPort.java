/*
 * Wraps a string checked as host:port. The host part follows the same rules as Host, and the port
 * is one to five digits. Instances come only from of, so getHost and getPort can rely on the colon
 * being there. Jackson reads and writes it as a plain string.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

/**
 * A host and a port, as "host:port".
 */
@KeepName
@Labels("Host name or IP address and port, as host:port.")
public final class HostAndPort {
    /**
     * Same host rules as Host followed by a colon and one to five digits, so example.com:8080 and
     * [::1]:443 match while a missing port or example.com:123456 does not.
     */
    public static final RegexPattern PATTERN = RegexPattern.of("(?:(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)(?:\\.(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?))*|\\[[0-9a-fA-F:.]+\\]):[0-9]{1,5}");

    /**
     * Uses the last colon because a bracketed IPv6 host contains colons too: for [::1]:8080 the
     * host is [::1].
     */
    public String getHost() {
        return value.substring(0, value.lastIndexOf(':'));
    }

    /**
     * Parses the digits after the last colon, so example.com:8080 gives 8080; five digits always
     * fit in an int.
     */
    public int getPort() {
        return Integer.parseInt(value.substring(value.lastIndexOf(':') + 1));
    }

    @JsonValue
    public final String value;

    private HostAndPort(String value) {
        this.value = value;
    }

    /**
     * DELEGATING lets Jackson read a JSON string through this method, so bad input fails with the
     * same IllegalArgumentException.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static HostAndPort of(String value) {
        if (!isValid(value)) {
            throw new IllegalArgumentException("invalid host name or ip address and port, as host:port: " + value);
        }
        return new HostAndPort(value);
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
        // Exact string comparison, so host case and a leading zero in the port make values
        // unequal.
        return o instanceof HostAndPort && value.equals(((HostAndPort) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
