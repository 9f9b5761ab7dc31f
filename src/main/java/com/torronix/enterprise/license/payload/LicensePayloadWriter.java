/*
 * Produces a signed payload from LicenseFileDetails, the inverse of LicensePayloadParser, whose
 * claim names it imports. It looks up the private key for the details' signing key id and always
 * writes the required claims. Optional claims are written only when present, and the token is
 * signed with RS256.
 */
package com.torronix.enterprise.license.payload;

import static com.torronix.enterprise.license.payload.LicensePayloadParser.CUSTOMER_ID;
import static com.torronix.enterprise.license.payload.LicensePayloadParser.ENTITLEMENTS;
import static com.torronix.enterprise.license.payload.LicensePayloadParser.ENTITLEMENT_EXPIRIES;
import static com.torronix.enterprise.license.payload.LicensePayloadParser.EXPIRATION_WARNING_PERIOD;
import static com.torronix.enterprise.license.payload.LicensePayloadParser.SEAT_COUNT;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.torronix.enterprise.license.errors.MissingPrivateKeyException;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.license.key.SigningKeyProvider;
import com.torronix.enterprise.license.model.Entitlement;
import com.torronix.enterprise.license.model.LicenseFileDetails;

import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPrivateKey;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs license details into a payload (layout in LicensePayloadParser) with the private key named
 * by the details' signing key id.
 */
@Singleton
public final class LicensePayloadWriter {

    private final SigningKeyProvider keyProvider;

    @Inject
    public LicensePayloadWriter(SigningKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public LicensePayload write(LicenseFileDetails details) {
        LicenseKeyId keyId = details.signingKeyId();
        // An unknown key id fails inside the provider itself. A known id held only as a public key
        // gives an empty Optional, and so MissingPrivateKeyException.
        RSAPrivateKey privateKey = keyProvider.privateKey(keyId).orElseThrow(() -> new MissingPrivateKeyException(keyId));
        JWTCreator.Builder jwt = JWT.create()
            .withKeyId(keyId.value())
            .withJWTId(Long.toString(details.id().value()))
            .withSubject(details.issuedTo())
            .withIssuedAt(details.issuedAt())
            .withExpiresAt(details.expiresAt())
            .withClaim(ENTITLEMENTS, details.entitlements().stream().map(Entitlement::getName).sorted().collect(Collectors.toList()))
            .withClaim(ENTITLEMENT_EXPIRIES, details.entitlements().stream()
                .filter(Entitlement::hasExpiry)
                .collect(Collectors.toMap(Entitlement::getName, e -> (Object) e.getExpiresAt().get().getEpochSecond())));
        // An absent optional leaves its claim out entirely, which the parser reads back as empty.
        details.customerId().ifPresent(customerId -> jwt.withClaim(CUSTOMER_ID, Long.toString(customerId.value())));
        details.seatCount().ifPresent(seatCount -> jwt.withClaim(SEAT_COUNT, seatCount));
        // getSeconds drops any fraction of a second, so a period of 90.5 seconds is written as 90.
        details.expirationWarningPeriod().ifPresent(period -> jwt.withClaim(EXPIRATION_WARNING_PERIOD, period.getSeconds()));
        // Signing needs only the private key, so the public key argument is null. The token text
        // is stored as UTF-8, the charset the parser decodes with.
        return new LicensePayload(jwt.sign(Algorithm.RSA256(null, privateKey)).getBytes(StandardCharsets.UTF_8));
    }
}
