/*
 * Implements the renderer by handing off to KeepAliveResponse.open and adding error handling
 * around the sink it yields. open registers a ServerErrorHandler for the current request that logs
 * the error and ends the stream with an empty buffer. pipe builds on open: once the sink exists it
 * waits for the payload promise and makes one final write, which is the payload's value, or an
 * empty buffer when the promise fails or yields nothing.
 */
package com.torronix.ratpack.keepalive;

import com.torronix.ratpack.exec.logging.ids.ExecutionIds;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.time.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.error.ServerErrorHandler;
import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class DefaultKeepAliveRenderer implements KeepAliveRenderer {

    private static final Logger log = LoggerFactory.getLogger(DefaultKeepAliveRenderer.class);

    /**
     * Source of the execution id passed to each response, so heartbeat log lines carry the id of
     * the execution that opened it.
     */
    private final ExecutionIds traceContext;

    @Inject
    DefaultKeepAliveRenderer(ExecutionIds traceContext) {
        this.traceContext = traceContext;
    }

    @Override
    public Promise<KeepAliveSink> open(Context context, Duration heartBeatFrequency) {
        return KeepAliveResponse
            .open(context.getResponse(), heartBeatFrequency, traceContext)
            .map(sink -> {
                // Terminate the response if an unhandled server error occurs while rendering.
                context.getRequest().add(ServerErrorHandler.class, (ServerErrorHandler) (context1, throwable) -> {
                    log.error("Unhandled server error while rendering kept alive response", throwable);
                    // The empty buffer completes the stream, so the client receives the heartbeats
                    // sent so far and then the end of the response instead of an unfinished one.
                    sink.accept(Unpooled.EMPTY_BUFFER);
                });
                return sink;
            });
    }

    @Override
    public void pipe(Context context, Duration heartBeatFrequency, Promise<? extends ByteBuf> payload) {
        // The payload is only subscribed once the sink exists, which is after the first request of
        // the stream, so heartbeats are already scheduled while the payload is computed.
        open(context, heartBeatFrequency).then(sink -> {
            payload.result(result -> {
                if (result.isError()) {
                    // Terminate the response so that it isn't left hanging.
                    log.error("Unhandled kept alive response error - response will be terminated", result.getThrowable());
                    sink.accept(Unpooled.EMPTY_BUFFER);
                } else if ( result.isComplete()){
                    // Guard against the payload completing without a result
                    log.error("Kept alive response completed without result - response will be terminated");
                    sink.accept(Unpooled.EMPTY_BUFFER);
                } else {
                    // sink.accept emits this buffer and then completes the stream, so the payload
                    // becomes the whole body after any heartbeat spaces.
                    sink.accept(result.getValue());
                }
            });
        });
    }

}
