package com.torronix.ratpack.keepalive;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

/**
 * A sink that sends a final buffer and completes a kept alive response.
 */
public interface KeepAliveSink extends Consumer<ByteBuf> {

}
