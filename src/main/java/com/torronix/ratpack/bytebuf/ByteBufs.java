/*
 * Helpers that tie ByteBuf release to a callback's outcome. transform always releases the buffer
 * once the function is done, even if it throws. consumeAndReturn releases only on failure; on
 * success it returns the buffer and the caller must release it.
 */
package com.torronix.ratpack.bytebuf;

import com.torronix.enterprise.java.exceptions.Throwables;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;
import java.util.function.Function;

public final class ByteBufs {
    private ByteBufs() {
    }

    /**
     * Any result must not keep the buffer, because the buffer is released before the caller sees
     * the result.
     */
    public static <T> T transform(ByteBuf byteBuf, Function<? super ByteBuf, ? extends T> function) {
        try {
            return function.apply(byteBuf);
        } finally {
            byteBuf.release();
        }
    }

    public static ByteBuf consumeAndReturn(ByteBuf byteBuf, Consumer<? super ByteBuf> consumer) {
        try {
            consumer.accept(byteBuf);
            return byteBuf;
        } catch (Throwable e) {
            byteBuf.release();
            // The failure is rethrown via Throwables.propagate after release.
            throw Throwables.propagate(e);
        }
    }
}
