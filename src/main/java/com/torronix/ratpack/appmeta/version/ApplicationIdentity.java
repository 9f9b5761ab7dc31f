/*
 * Value type that pairs an application name with a version; both are required to be non-null.
 * Equality and hash use both fields, so the same name with a different version is a different
 * identity. toString joins the two with a space, e.g. "shop 1.2".
 */
package com.torronix.ratpack.appmeta.version;

import java.util.Objects;

/**
 * The name and version of a running application.
 */
public final class ApplicationIdentity {

    public final String name;
    public final String version;

    public ApplicationIdentity(String name, String version) {
        this.name = Objects.requireNonNull(name, "name");
        this.version = Objects.requireNonNull(version, "version");
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is also false for null, so equals(null) returns false without a null check.
        if (!(o instanceof ApplicationIdentity)) {
            return false;
        }
        ApplicationIdentity other = (ApplicationIdentity) o;
        return name.equals(other.name) && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }

    @Override
    public String toString() {
        return name + " " + version;
    }

}
