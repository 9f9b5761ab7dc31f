/*
 * Normalizes a configured serving path by trimming whitespace and stripping every leading and
 * trailing slash, then exposes the bare prefix and whether it is root.
 */
package com.torronix.ratpack.apppath;

/**
 * The path the app is served under: root ("") or a prefix such as "admin", from the config value
 * {@code appPath}. Leading and trailing slashes are dropped.
 */
public final class AppPath {

    private final String prefix;

    public AppPath(String path) {
        String trimmed = path.trim();
        // The loops strip repeated slashes, so " //admin/ " becomes "admin", while inner slashes
        // stay ("a/b/" gives "a/b"); a path of only slashes becomes root.
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        this.prefix = trimmed;
    }

    public boolean isRoot() {
        return prefix.isEmpty();
    }

    public String prefix() {
        return prefix;
    }

    @Override
    public String toString() {
        // Root prints as "/", and a prefix as "/admin".
        return "/" + prefix;
    }
}
