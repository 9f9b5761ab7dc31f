/*
 * Holds the fields of a license file as an immutable value that can only be made through its
 * Builder. The builder keeps a bit mask of which of the five required attributes are still unset,
 * and build refuses while any bit remains. Once every bit is clear, build constructs the instance
 * through the private constructor and returns whatever validate makes of it. Because that
 * constructor is reached only from build, every instance has passed the LicenseFileDetails checks.
 */
package com.torronix.enterprise.license.model;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.license.key.LicenseKeyId;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link LicenseFileDetails}. Use {@link #builder()} to create or
 * {@link #copyOf(LicenseFileDetails)} to copy instances. Every build runs the checks of
 * LicenseFileDetails in order: truncateSubSeconds (which may return a normalised copy), then
 * verifyUniqueEntitlementNames.
 */
@Immutable
public final class ImmutableLicenseFileDetails implements LicenseFileDetails {

    private final LicenseId id;
    /**
     * Each Optional field is non-null: the builder starts them empty and its setters reject a null
     * Optional.
     */
    private final Optional<CustomerId> customerId;
    private final String issuedTo;
    private final Instant issuedAt;
    private final Instant expiresAt;
    /**
     * Built from the builder's ImmutableSet.Builder, so entitlements equal to each other are kept
     * once, in the order they were first added.
     */
    private final ImmutableSet<Entitlement> entitlements;
    private final Optional<Integer> seatCount;
    private final LicenseKeyId signingKeyId;
    private final Optional<Duration> expirationWarningPeriod;

    private ImmutableLicenseFileDetails(Builder builder) {
        this.id = builder.id;
        this.customerId = builder.customerId;
        this.issuedTo = builder.issuedTo;
        this.issuedAt = builder.issuedAt;
        this.expiresAt = builder.expiresAt;
        // Guava's ImmutableSet.Builder.build copies the current contents, so later use of the
        // builder does not change this instance.
        this.entitlements = builder.entitlements.build();
        this.seatCount = builder.seatCount;
        this.signingKeyId = builder.signingKeyId;
        this.expirationWarningPeriod = builder.expirationWarningPeriod;
    }

    @Override
    public LicenseId id() {
        return id;
    }

    @Override
    public Optional<CustomerId> customerId() {
        return customerId;
    }

    @Override
    public String issuedTo() {
        return issuedTo;
    }

    @Override
    public Instant issuedAt() {
        return issuedAt;
    }

    @Override
    public Instant expiresAt() {
        return expiresAt;
    }

    @Override
    public ImmutableSet<Entitlement> entitlements() {
        return entitlements;
    }

    @Override
    public Optional<Integer> seatCount() {
        return seatCount;
    }

    @Override
    public LicenseKeyId signingKeyId() {
        return signingKeyId;
    }

    @Override
    public Optional<Duration> expirationWarningPeriod() {
        return expirationWarningPeriod;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        // Only another ImmutableLicenseFileDetails can be equal; a different LicenseFileDetails
        // implementation holding the same values compares unequal.
        if (!(another instanceof ImmutableLicenseFileDetails)) return false;
        ImmutableLicenseFileDetails that = (ImmutableLicenseFileDetails) another;
        return id.equals(that.id)
            && customerId.equals(that.customerId)
            && issuedTo.equals(that.issuedTo)
            && issuedAt.equals(that.issuedAt)
            && expiresAt.equals(that.expiresAt)
            && entitlements.equals(that.entitlements)
            && seatCount.equals(that.seatCount)
            && signingKeyId.equals(that.signingKeyId)
            && expirationWarningPeriod.equals(that.expirationWarningPeriod);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, customerId, issuedTo, issuedAt, expiresAt, entitlements, seatCount, signingKeyId, expirationWarningPeriod);
    }

    @Override
    public String toString() {
        // Empty Optionals become null and omitNullValues drops them, so a license without customer
        // id, seat count or warning period prints without those keys. The label is the interface
        // name, not this class.
        return MoreObjects.toStringHelper("LicenseFileDetails")
            .omitNullValues()
            .add("id", id)
            .add("customerId", customerId.orElse(null))
            .add("issuedTo", issuedTo)
            .add("issuedAt", issuedAt)
            .add("expiresAt", expiresAt)
            .add("entitlements", entitlements)
            .add("seatCount", seatCount.orElse(null))
            .add("signingKeyId", signingKeyId)
            .add("expirationWarningPeriod", expirationWarningPeriod.orElse(null))
            .toString();
    }

    /**
     * Order matters: sub-second truncation runs before the name check, and the cast assumes both
     * checks hand back this type.
     */
    private static ImmutableLicenseFileDetails validate(ImmutableLicenseFileDetails instance) {
        return (ImmutableLicenseFileDetails) instance.truncateSubSeconds().verifyUniqueEntitlementNames();
    }

    /**
     * Returns the instance itself when it is already immutable.
     */
    public static ImmutableLicenseFileDetails copyOf(LicenseFileDetails instance) {
        // An existing instance already went through validate when it was built, so it is returned
        // as is without re-running the checks.
        if (instance instanceof ImmutableLicenseFileDetails) {
            return (ImmutableLicenseFileDetails) instance;
        }
        // Any other implementation is copied field by field and goes through build, so it can fail
        // with the same exceptions as a fresh build.
        return builder().from(instance).build();
    }

    public static ImmutableLicenseFileDetails.Builder builder() {
        return new ImmutableLicenseFileDetails.Builder();
    }

    /**
     * Builds instances of {@link ImmutableLicenseFileDetails}: set the attributes, then call
     * {@link #build()}. Optional attributes start empty, entitlements start as an empty set.
     */
    @NotThreadSafe
    public static final class Builder implements LicenseFileDetails.Builder {
        /**
         * One bit per required attribute. Optional attributes and entitlements have no bit because
         * they start with a usable default.
         */
        private static final long ID_BIT = 0x1L;
        private static final long ISSUED_TO_BIT = 0x2L;
        private static final long ISSUED_AT_BIT = 0x4L;
        private static final long EXPIRES_AT_BIT = 0x8L;
        private static final long SIGNING_KEY_ID_BIT = 0x10L;

        /**
         * 0x1f is the five required bits ORed together (1+2+4+8+16 = 31); each required setter
         * clears its bit, and build needs the mask at 0. Setting only id and issuedTo leaves 31 &
         * ~1 & ~2 = 28 (0x1c), and the message names issuedAt, expiresAt and signingKeyId as
         * missing.
         */
        private long initBits = 0x1fL;

        private @Nullable LicenseId id;
        private Optional<CustomerId> customerId = Optional.empty();
        private @Nullable String issuedTo;
        private @Nullable Instant issuedAt;
        private @Nullable Instant expiresAt;
        private ImmutableSet.Builder<Entitlement> entitlements = ImmutableSet.builder();
        private Optional<Integer> seatCount = Optional.empty();
        private @Nullable LicenseKeyId signingKeyId;
        private Optional<Duration> expirationWarningPeriod = Optional.empty();

        private Builder() {
        }

        /**
         * Copies every attribute of the instance; its entitlements are added to those already set.
         */
        @CanIgnoreReturnValue
        @Override
        public final Builder from(LicenseFileDetails instance) {
            Objects.requireNonNull(instance, "instance");
            // Every required setter is called, so from on any instance clears all five bits.
            // Optional attributes are overwritten, including with empty values.
            id(instance.id());
            customerId(instance.customerId());
            issuedTo(instance.issuedTo());
            issuedAt(instance.issuedAt());
            expiresAt(instance.expiresAt());
            // Adds rather than replaces, so a builder that already holds entitlements keeps them;
            // a name clash between old and new then fails in build.
            addAllEntitlements(instance.entitlements());
            seatCount(instance.seatCount());
            signingKeyId(instance.signingKeyId());
            expirationWarningPeriod(instance.expirationWarningPeriod());
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder id(LicenseId id) {
            this.id = Objects.requireNonNull(id, "id");
            // Clearing a bit twice changes nothing, so setting an attribute again keeps the last
            // value and leaves the mask as it was.
            initBits &= ~ID_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder customerId(Optional<CustomerId> customerId) {
            // The Optional itself must be non-null; an empty Optional is allowed and means no
            // customer id.
            this.customerId = Objects.requireNonNull(customerId, "customerId");
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder issuedTo(String issuedTo) {
            this.issuedTo = Objects.requireNonNull(issuedTo, "issuedTo");
            initBits &= ~ISSUED_TO_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder issuedAt(Instant issuedAt) {
            this.issuedAt = Objects.requireNonNull(issuedAt, "issuedAt");
            initBits &= ~ISSUED_AT_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder expiresAt(Instant expiresAt) {
            this.expiresAt = Objects.requireNonNull(expiresAt, "expiresAt");
            initBits &= ~EXPIRES_AT_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder addEntitlements(Entitlement... elements) {
            // ImmutableSet.Builder throws NullPointerException on a null element and drops an
            // element equal to one already added. Entitlements with the same name but unequal
            // values are both kept until the name check in build rejects them.
            entitlements.add(elements);
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder addAllEntitlements(Iterable<? extends Entitlement> elements) {
            entitlements.addAll(elements);
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder seatCount(Optional<Integer> seatCount) {
            this.seatCount = Objects.requireNonNull(seatCount, "seatCount");
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder signingKeyId(LicenseKeyId signingKeyId) {
            this.signingKeyId = Objects.requireNonNull(signingKeyId, "signingKeyId");
            initBits &= ~SIGNING_KEY_ID_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder expirationWarningPeriod(Optional<Duration> expirationWarningPeriod) {
            this.expirationWarningPeriod = Objects.requireNonNull(expirationWarningPeriod, "expirationWarningPeriod");
            return this;
        }

        /**
         * @throws IllegalStateException if a required attribute is missing
         * @throws IllegalArgumentException if two entitlements share a name
         */
        @Override
        public ImmutableLicenseFileDetails build() {
            // Checks the mask before constructing, so the constructor never copies a null required
            // field.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The caller gets whatever validate yields, which may be a normalised copy rather than
            // the object just constructed.
            return validate(new ImmutableLicenseFileDetails(this));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Bits are tested in declaration order, so the list always reads id, issuedTo,
            // issuedAt, expiresAt, signingKeyId for whichever are unset.
            if ((initBits & ID_BIT) != 0) attributes.add("id");
            if ((initBits & ISSUED_TO_BIT) != 0) attributes.add("issuedTo");
            if ((initBits & ISSUED_AT_BIT) != 0) attributes.add("issuedAt");
            if ((initBits & EXPIRES_AT_BIT) != 0) attributes.add("expiresAt");
            if ((initBits & SIGNING_KEY_ID_BIT) != 0) attributes.add("signingKeyId");
            return "Cannot build LicenseFileDetails, some of required attributes are not set " + attributes;
        }
    }
}
