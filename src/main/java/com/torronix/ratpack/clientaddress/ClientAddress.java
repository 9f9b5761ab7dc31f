/*
 * Immutable value carrying one request's client address string, which is null when it couldn't be
 * parsed.
 */
package com.torronix.ratpack.clientaddress;

public final class ClientAddress {
    private final String address;

    public ClientAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
