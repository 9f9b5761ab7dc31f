/*
 * Turns a request's raw client address string into a canonical IP address text, or empty when it
 * isn't an IP literal. The raw string comes from HttpHeaderUtils.clientAddress. Each distinct raw
 * string is parsed once and its result is kept in a bounded Caffeine cache, and empty results are
 * cached too.
 */
package com.torronix.ratpack.clientaddress;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.google.common.net.HostAndPort;
import com.google.common.net.InetAddresses;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.http.HttpHeaderUtils;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;

@Singleton
public final class ClientAddressParser {

    private static final Logger LOG = LoggerFactory.getLogger(ClientAddressParser.class);

    private final Cache<String, Optional<String>> cache;

    @Inject
    public ClientAddressParser() {
        this(Caffeine.newBuilder().maximumSize(10_000).build());
    }

    ClientAddressParser(Cache<String, Optional<String>> cache) {
        this.cache = cache;
    }

    public Optional<String> resolveFormattedAddress(Context ctx) {
        // The cache key is the raw string, so an unparseable value logs its warning only when it
        // is first parsed or again after eviction.
        return cache.get(HttpHeaderUtils.clientAddress(ctx), ClientAddressParser::parseAddress);
    }

    static Optional<String> parseAddress(String src) {
        String first = src.split(",", 2)[0];
        try {
            // HostAndPort drops any port and IPv6 brackets, forString accepts only IP literals and
            // toAddrString canonicalizes them, so "[0:0:0:0:0:0:0:1]:8080" becomes "::1"; a
            // failure in any step gives empty.
            return Optional.of(InetAddresses.toAddrString(InetAddresses.forString(stripZoneId(HostAndPort.fromString(first).getHost()))));
        } catch (IllegalArgumentException e) {
            LOG.warn("Couldn't parse [{}] as an ip address", first);
            return Optional.empty();
        }
    }

    /**
     * Cuts everything from the first '%' on, e.g. "fe80::1%eth0" becomes "fe80::1"; input without
     * '%' is returned unchanged.
     */
    private static String stripZoneId(String src) {
        int zoneIndex = src.indexOf('%');
        return zoneIndex != -1 ? src.substring(0, zoneIndex) : src;
    }

}
