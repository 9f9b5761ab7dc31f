/*
 * Turns payload bytes into LicenseFileDetails. Both entry points decode the bytes as UTF-8 token
 * text and map the claims through the details builder. parseDetails also requires RS256 and checks
 * the signature with the public key that the injected SigningKeyProvider returns for the token's
 * kid. The claim names here are shared with LicensePayloadWriter, so both sides must stay in step.
 * Decoding, claim and signature failures surface as IllegalArgumentException.
 */
package com.torronix.enterprise.license.payload;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTDecodeException;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.torronix.enterprise.license.errors.LicenseKeyNotFoundException;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.license.key.SigningKeyProvider;
import com.torronix.enterprise.license.model.CustomerId;
import com.torronix.enterprise.license.model.Entitlement;
import com.torronix.enterprise.license.model.ImmutableLicenseFileDetails;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.model.LicenseId;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads license payloads: a JSON Web Token signed with RS256, whose "kid" header names the signing
 * key. Claims: jti = license id, cid = customer id, sub = issued to, iat, exp, ent = entitlement
 * names, ente = expiry (epoch seconds) by entitlement name for those that expire, sc = seat count,
 * ewp = expiration warning period in seconds.
 */
@Singleton
public final class LicensePayloadParser {

    /**
     * Compared with the token's alg header; a token with any other algorithm is refused before a
     * key is looked up.
     */
    static final String ALGORITHM = "RS256";
    static final String CUSTOMER_ID = "cid";
    static final String ENTITLEMENTS = "ent";
    static final String ENTITLEMENT_EXPIRIES = "ente";
    static final String SEAT_COUNT = "sc";
    static final String EXPIRATION_WARNING_PERIOD = "ewp";

    private final SigningKeyProvider keyProvider;

    @Inject
    public LicensePayloadParser(SigningKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    /**
     * A structural test only: true when the bytes decode as a token, with no claim mapping and no
     * signature check.
     */
    public static boolean looksLikePayload(byte[] payload) {
        try {
            decode(payload);
            return true;
        } catch (JWTDecodeException e) {
            return false;
        }
    }

    /**
     * Parses and verifies the signature against the provider's key named by the payload. Throws
     * IllegalArgumentException when the payload is malformed or cannot be verified.
     */
    public LicenseFileDetails parseDetails(LicensePayload payload) {
        DecodedJWT jwt = decodeOrFail(payload);
        // Claims are mapped first because the kid that picks the key is read there, so a malformed
        // payload fails as malformed before the algorithm is checked.
        LicenseFileDetails details = toDetails(jwt);
        if (!ALGORITHM.equals(jwt.getAlgorithm())) {
            throw new IllegalArgumentException("License could not be verified - unsupported signature algorithm " + jwt.getAlgorithm());
        }
        try {
            // Verifying needs only the public key, so the private key argument is null. A bad
            // signature, or a kid the provider does not know, is rethrown as
            // IllegalArgumentException; with the empty LicenseKeyStore, every kid is unknown.
            Algorithm.RSA256(keyProvider.publicKey(details.signingKeyId()), null).verify(jwt);
        } catch (LicenseKeyNotFoundException | SignatureVerificationException e) {
            throw new IllegalArgumentException("License could not be verified - " + e.getMessage(), e);
        }
        return details;
    }

    /**
     * Parses for display only: the signature is not checked. Throws IllegalArgumentException when
     * the payload is malformed.
     */
    public LicenseFileDetails parseDetailsOrNone(LicensePayload payload) {
        return toDetails(decodeOrFail(payload));
    }

    private static DecodedJWT decode(byte[] payload) {
        return JWT.decode(new String(payload, StandardCharsets.UTF_8));
    }

    private static DecodedJWT decodeOrFail(LicensePayload payload) {
        try {
            return decode(payload.bytes);
        } catch (JWTDecodeException e) {
            throw new IllegalArgumentException("Malformed license payload - " + e.getMessage(), e);
        }
    }

    private static LicenseFileDetails toDetails(DecodedJWT jwt) {
        try {
            // Absent sub, iat, exp or kid claims go through required, which names the missing
            // claim in its message. Absent cid, sc or ewp become empty Optionals. ewp is read as
            // whole seconds, so 86400 gives a one-day Duration.
            ImmutableLicenseFileDetails.Builder builder = ImmutableLicenseFileDetails.builder()
                .id(LicenseId.parse(jwt.getId()))
                .customerId(Optional.ofNullable(jwt.getClaim(CUSTOMER_ID).asString()).map(CustomerId::parse))
                .issuedTo(required(jwt.getSubject(), "sub"))
                .issuedAt(required(jwt.getIssuedAtAsInstant(), "iat"))
                .expiresAt(required(jwt.getExpiresAtAsInstant(), "exp"))
                .seatCount(Optional.ofNullable(jwt.getClaim(SEAT_COUNT).asInt()))
                .expirationWarningPeriod(Optional.ofNullable(jwt.getClaim(EXPIRATION_WARNING_PERIOD).asLong()).map(Duration::ofSeconds))
                .signingKeyId(LicenseKeyId.of(required(jwt.getKeyId(), "kid")));
            // A missing ent claim means no entitlements rather than an error, and a missing ente
            // means none of them expire.
            List<String> names = Optional.ofNullable(jwt.getClaim(ENTITLEMENTS).asList(String.class)).orElse(List.of());
            Map<String, Object> expiries = Optional.ofNullable(jwt.getClaim(ENTITLEMENT_EXPIRIES).asMap()).orElse(Map.of());
            for (String name : names) {
                // Expiries are looked up by entitlement name, so an ente key with no matching ent
                // name is ignored. For example, ent ["a","b"] with ente {"b": 60} yields a with no
                // expiry and b expiring 60 seconds after the epoch.
                Object expiry = expiries.get(name);
                builder.addEntitlements(expiry == null
                    ? Entitlement.withoutExpiry(name)
                    : Entitlement.withExpiry(name, Instant.ofEpochSecond(((Number) expiry).longValue())));
            }
            // build rejects two entitlements sharing a name with IllegalArgumentException. Its
            // missing-attribute error cannot occur, because every required attribute was set
            // above.
            return builder.build();
        } catch (JWTDecodeException | ClassCastException e) {
            throw new IllegalArgumentException("Malformed license payload - " + e.getMessage(), e);
        }
    }

    private static <T> T required(T value, String claim) {
        if (value == null) {
            throw new IllegalArgumentException("Malformed license payload - no " + claim + " claim");
        }
        return value;
    }
}
