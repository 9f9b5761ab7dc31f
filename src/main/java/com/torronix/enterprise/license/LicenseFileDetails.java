/*
 * Models the details read from a signed license token as an immutable value made through the
 * generated builder. fromDecodedJWT maps standard token fields and custom claims into that
 * builder, and each build runs the check step, which rounds both timestamps down to whole seconds.
 * equivalentTo and isExpired then answer questions over the built value.
 */
package com.torronix.enterprise.license;

import com.auth0.jwt.interfaces.DecodedJWT;
import com.torronix.enterprise.b.Model;
import com.torronix.enterprise.b.ModelBuilder;
import com.torronix.enterprise.b.ModelStyle;
import com.torronix.obfuscation.Keep;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.Set;

import org.immutables.value.Value;

@Keep
@ModelStyle
public interface LicenseFileDetails extends Model<LicenseFileDetails, ImmutableLicenseFileDetails, ImmutableLicenseFileDetails.Builder> {

    LicenseId id();

    Optional<CustomerId> customerId();

    String issuedTo();

    Instant issuedAt();

    Instant expiresAt();

    Set<String> entitlements();

    Optional<Integer> seatCount();

    Optional<SigningKeyId> signingKeyId();

    // Normalizes both timestamps to whole seconds
    @Value.Check
    default LicenseFileDetails truncateSubSeconds() {
        // Rebuilding passes through this check again, but the copy has zero nanos and returns
        // itself, so it stops after one pass; for example 12:00:00.750Z becomes 12:00:00Z.
        if (issuedAt().getNano() > 0 || expiresAt().getNano() > 0) {
            return Model.newBuilder(LicenseFileDetails.class)
                    .from(this)
                    .issuedAt(issuedAt().truncatedTo(ChronoUnit.SECONDS))
                    .expiresAt(expiresAt().truncatedTo(ChronoUnit.SECONDS))
                    .build();
        } else {
            return this;
        }
    }

    default boolean equivalentTo(LicenseFileDetails other) {
        // Leaves out id and issuedAt, so a reissued copy with a new id and issue time but the same
        // terms counts as equivalent.
        return customerId().equals(other.customerId())
                && issuedTo().equals(other.issuedTo())
                && expiresAt().equals(other.expiresAt())
                && entitlements().equals(other.entitlements())
                && seatCount().equals(other.seatCount())
                && signingKeyId().equals(other.signingKeyId());
    }

    default boolean isExpired() {
        // An expiry exactly equal to the current instant is not yet expired.
        return expiresAt().isBefore(Instant.now());
    }

    interface Builder extends ModelBuilder<LicenseFileDetails, ImmutableLicenseFileDetails.Builder> {
    }

    static LicenseFileDetails fromDecodedJWT(DecodedJWT decodedJWT) {
        return Model.newBuilder(LicenseFileDetails.class)
                .id(LicenseId.parse(decodedJWT.getId()).get())
                .customerId(Optional.ofNullable(decodedJWT.getClaim("cid").asString()).flatMap(CustomerId::parse))
                .issuedTo(decodedJWT.getSubject())
                .issuedAt(decodedJWT.getIssuedAt().toInstant())
                .expiresAt(decodedJWT.getExpiresAt().toInstant())
                .entitlements(decodedJWT.getClaim("ent").asList(String.class))
                .seatCount(Optional.ofNullable(decodedJWT.getClaim("sc").asInt()))
                .signingKeyId(SigningKeyId.of(decodedJWT.getKeyId()))
                .build();
    }

}
