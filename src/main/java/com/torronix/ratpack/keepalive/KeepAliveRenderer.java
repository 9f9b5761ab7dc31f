package com.torronix.ratpack.keepalive;

import io.netty.buffer.ByteBuf;

import java.time.Duration;

import ratpack.exec.Promise;
import ratpack.handling.Context;

/**
 * Renders responses that send heart beats until a final buffer ends them. The heart beat frequency
 * sets the delay between beats.
 */
public interface KeepAliveRenderer {

    /**
     * Opens a response with a keep alive, and returns a sink for sending bytes.
     */
    Promise<KeepAliveSink> open(Context ratpack, Duration heartBeatFrequency);

    /**
     * Opens a response with keep alive, and pipes the successful result of the given promise to the response.
     *
     * If the promise fails or completes without a value, the error is logged and the response is terminated.
     */
    void pipe(Context context, Duration heartBeatFrequency, Promise<? extends ByteBuf> payload);

}
