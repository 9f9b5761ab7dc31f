/*
 * Describes the contents of a license file as an Immutables value. The generated
 * ImmutableLicenseFileDetails holds the attributes, and the default methods derive views: active
 * entitlements, expiry checks, summaries and log lines. The two @Value.Check methods run when an
 * instance is built. One rejects entitlement sets with repeated names. The other returns a copy
 * whose issue and expiry times are cut to whole seconds. Changed copies, as in withKey, are made
 * through the builder from ConfigDefinition.builderFor seeded with from(this), so they pass those
 * checks again.
 */
package com.torronix.enterprise.license.model;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.torronix.enterprise.java.Preconditions2;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.stream.Collectors;

import org.immutables.value.Value;
import org.slf4j.Logger;

@Keep
@ValueStyle
public interface LicenseFileDetails extends ConfigDefinition<LicenseFileDetails, ImmutableLicenseFileDetails, ImmutableLicenseFileDetails.Builder> {

    LicenseId id();
    Optional<CustomerId> customerId();
    String issuedTo();
    Instant issuedAt();
    Instant expiresAt();
    Set<Entitlement> entitlements();

    Optional<Integer> seatCount();
    LicenseKeyId signingKeyId();

    Optional<Duration> expirationWarningPeriod();

    /**
     * Interface fields are implicitly static and final. This 30-day value applies whenever
     * expirationWarningPeriod is absent.
     */
    static Duration DEFAULT_EXPIRATION_WARNING_PERIOD = Duration.ofDays(30);

    @Value.NonAttribute
    default Duration expirationWarningPeriodOrDefault() {
        return expirationWarningPeriod().orElse(DEFAULT_EXPIRATION_WARNING_PERIOD);
    }

    @Value.NonAttribute
    default SortedSet<String> entitlementsAsString() {
        // The sorted step uses Entitlement's name-then-expiry order, but the collector re-sorts by
        // the describe strings. The final order is therefore plain text order of the descriptions.
        return entitlements().stream().sorted().map(Entitlement::describe).collect(ImmutableSortedSet.toImmutableSortedSet(Comparator.naturalOrder()));
    }

    /**
     * Returns the set of entitlement names that are active (not expired against the supplied {@link Clock}).
     */
    default Set<String> activeEntitlements(Clock clock) {
        return activeEntitlements(clock.instant());
    }

    /**
     * Returns the set of entitlement names that are active (not expired against the supplied {@link Instant}).
     */
    default Set<String> activeEntitlements(Instant asOf) {
        // An entitlement is active only if its expiry is strictly after asOf. For example,
        // perpetual a and b expiring at T, checked at T, yield just {a}.
        return entitlements().stream()
            .filter(entitlement -> entitlement.isPerpetual() || entitlement.getExpiresAt().filter(expiry -> expiry.isAfter(asOf)).isPresent())
            .map(Entitlement::getName)
            .collect(ImmutableSet.toImmutableSet());
    }

    @Value.Check
    default LicenseFileDetails truncateSubSeconds() {
        // Drop sub-second precision from the issue and expiry timestamps.
        if (issuedAt().getNano() <= 0 && expiresAt().getNano() <= 0) {
            return this;
        } else {
            return ((ImmutableLicenseFileDetails.Builder) ConfigDefinition.builderFor(LicenseFileDetails.class))
                    .from(this)
                    .issuedAt(issuedAt().truncatedTo(ChronoUnit.SECONDS))
                    .expiresAt(expiresAt().truncatedTo(ChronoUnit.SECONDS))
                    .build();
        }
    }

    @Value.Check
    default LicenseFileDetails verifyUniqueEntitlementNames() {
        // Entitlement equality includes expiry, so the set can hold two entries with the same
        // name. For example, a perpetual a and a dated a give 1 distinct name against 2 entries,
        // and building fails.
        Preconditions2.checkArgument(entitlements().stream().map(Entitlement::getName).collect(Collectors.toSet()).size() == entitlements().size(), () -> "Multiple entitlements with the same name");
        return this;
    }

    default boolean equivalentTo(LicenseFileDetails other) {
        // Leaves out id and issuedAt, so a reissue with a new id and issue time but the same terms
        // counts as equivalent.
        return customerId().equals(other.customerId()) &&
               issuedTo().equals(other.issuedTo()) &&
               expiresAt().equals(other.expiresAt()) &&
               entitlements().equals(other.entitlements()) &&
               seatCount().equals(other.seatCount()) &&
               signingKeyId().equals(other.signingKeyId()) &&
               expirationWarningPeriod().equals(other.expirationWarningPeriod());
    }

    default boolean isExpired(Clock clock) {
        return isExpired(clock.instant());
    }

    default boolean isExpired(Instant asOf) {
        // Uses strictly before, so at exactly expiresAt the license is not yet expired.
        // Entitlements, by contrast, stop being active at their expiry.
        return expiresAt().isBefore(asOf);
    }

    default void log(Logger logger, String contextMessage) {
        // Both branches log the same fields apart from the customer id. Names are sorted for
        // stable output, and the doubled braces leave literal braces around the joined names.
        if (customerId().isPresent()) {
            logger.info("{}id {}, issued to {} on {}, expires at {}, signed by {}, with customer id {}, with entitlements {{}}",
                contextMessage,
                id().value(),
                issuedTo(),
                issuedAt(),
                expiresAt(),
                signingKeyId().value(),
                customerId().get().value(),
                entitlements().stream()
                    .map(Entitlement::getName)
                    .sorted()
                    .collect(Collectors.joining(", "))
            );
        } else {
            logger.info("{}id {}, issued to {} on {}, expires at {}, signed by {}, with no customer id, with entitlements {{}}",
                contextMessage,
                id().value(),
                issuedTo(),
                issuedAt(),
                expiresAt(),
                signingKeyId().value(),
                entitlements().stream()
                    .map(Entitlement::getName)
                    .sorted()
                    .collect(Collectors.joining(", "))
            );
        }
    }

    default LicenseFileDetails withKey(LicenseKeyId newKey) {
        // Builds a new instance rather than changing this one, so the value checks run again on
        // the copy.
        return ((ImmutableLicenseFileDetails.Builder) ConfigDefinition.builderFor(LicenseFileDetails.class)).from(this).signingKeyId(newKey).build();
    }

    @Value.NonAttribute
    default String shortSummary() {
        // Renders the wrapped ids through value() and truncates the expiry to seconds for a
        // compact one-line form.
        return String.format("{licenseId: %s, issuedTo: %s, expiresAt: %s, signingKeyId: %s}",
            id().value(), issuedTo(), expiresAt().truncatedTo(ChronoUnit.SECONDS), signingKeyId().value());
    }

    interface Builder extends BuilderType<LicenseFileDetails, ImmutableLicenseFileDetails.Builder> {}

}
