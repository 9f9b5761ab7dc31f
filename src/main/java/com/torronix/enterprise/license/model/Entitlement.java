/*
 * Models a named entitlement with an optional expiry instant, where an empty expiry means
 * perpetual. Instances are made only through the static factories. Two entitlements are equal when
 * both name and expiry match. Ordering goes by name first; within a name, perpetual entries come
 * before dated ones, and earlier expiries come before later ones.
 */
package com.torronix.enterprise.license.model;

import com.google.common.base.Objects;

import java.time.Instant;
import java.util.Optional;

/**
 * Implements the raw Comparable, so compareTo casts its argument and throws ClassCastException for
 * anything that is not an Entitlement.
 */
public final class Entitlement implements Comparable {

    public final String name;
    public final Optional<Instant> expiresAt;

    private Entitlement(String name, Optional<Instant> expiresAt) {
        this.name = name;
        this.expiresAt = expiresAt;
    }

    public static Entitlement withoutExpiry(String name) {
        return new Entitlement(name, Optional.empty());
    }

    public static Entitlement withExpiry(String name, Instant expiresAt) {
        // Optional.of throws NullPointerException for a null instant, so callers with a possibly
        // missing expiry should use create.
        return create(name, Optional.of(expiresAt));
    }

    public static Entitlement create(String name, Optional<Instant> maybeExpiresAt) {
        return new Entitlement(name, maybeExpiresAt);
    }

    public String getName() {
        return name;
    }

    public Optional<Instant> getExpiresAt() {
        return expiresAt;
    }

    public boolean isPerpetual() {
        return getExpiresAt().isEmpty();
    }

    public boolean hasExpiry() {
        return !isPerpetual();
    }

    /**
     * Gives strings such as the name followed by [no expiry], or by [expires at: ...] with the
     * instant's ISO text.
     */
    public String describe() {
        return name + " " + getExpiresAt()
            .map(expiry -> String.format("[expires at: %s]", expiry))
            .orElse("[no expiry]");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Entitlement that = (Entitlement) o;
        return Objects.equal(name, that.name) && Objects.equal(expiresAt, that.expiresAt);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, expiresAt);
    }

    public int compareWith(Entitlement o) {
        int nameComparison = name.compareTo(o.name);
        if (nameComparison != 0) {
            return nameComparison;
        }

        // Perpetual sorts before dated. For example, with two entitlements named x, the perpetual
        // one against the dated one returns -1, and two perpetual ones return 0, which agrees with
        // equals.
        if (expiresAt.isEmpty()) {
            if (o.expiresAt.isPresent()) {
                return -1;
            } else {
                return 0;
            }
        } else {
            if (o.expiresAt.isEmpty()) {
                return 1;
            } else {
                return expiresAt.get().compareTo(o.expiresAt.get());
            }
        }
    }

    @Override
    public int compareTo(Object o) {
        return compareWith((Entitlement) o);
    }
}
