package com.torronix.ratpack.clientaddress;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.cache.CacheFactory;

import ratpack.handling.Context;
import ratpack.handling.Handler;

/**
 * Attempts to determine the client ip address of the request and make it available in the execution.
 *
 * <p>If the client address can't be parsed the address will be null.</p>
 */
@Singleton
public final class ClientAddressHandler implements Handler {

    private final ClientAddressParser addressResolver;

    @Inject
    ClientAddressHandler(CacheFactory cacheFactory) {
        // Uses a named cache from CacheFactory rather than the default cache of the injectable
        // parser constructor. Both are capped at 10,000 entries.
        this.addressResolver = new ClientAddressParser(
            cacheFactory.build(spec -> spec
                .name("formattedIpAddressForClientAddressString")
                .location(ClientAddressHandler.class)
                .maximumSize(10_000L)
            )
        );
    }

    @Override
    public void handle(Context ctx) throws Exception {
        // The address is added before next() so downstream handlers can read it from the
        // execution.
        ctx.getExecution().add(new ClientAddress(resolveAddress(ctx)));
        ctx.next();
    }

    private String resolveAddress(Context ctx) {
        return addressResolver.resolveFormattedAddress(ctx).orElse(null);
    }
}
