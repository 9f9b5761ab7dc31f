/*
 * Binds Netty's default ByteBufAllocator as an optional default, so another module can supply its
 * own binding in its place.
 */
package com.torronix.ratpack.bytebuf;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.guice.GuiceModule;

import io.netty.buffer.ByteBufAllocator;

public final class ByteBufAllocatorModule extends GuiceModule {
    @Override
    protected void configure() {
        OptionalBinder.newOptionalBinder(binder(), ByteBufAllocator.class)
            .setDefault()
            .toInstance(ByteBufAllocator.DEFAULT);
    }
}
