/*
 * Produces a streamed HTTP response that writes a single space at a fixed interval until one final
 * buffer is sent, after which the stream completes. open disables response buffering and sends the
 * stream from a forked execution. The promise it returns resolves only when the subscriber first
 * requests data, and it hands out a KeepAliveResponse wrapping the subscription. The subscription
 * owns the heartbeat timer, which reschedules itself on the originating event loop. The timer is
 * cancelled on completion, error, cancellation, or when the originating execution ends.
 */
package com.torronix.ratpack.keepalive;

import com.torronix.ratpack.exec.Executions;
import com.torronix.ratpack.exec.logging.ids.ExecutionIds;
import com.torronix.ratpack.http.HttpHeaderUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.EventLoop;
import io.netty.util.ReferenceCounted;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

import ratpack.exec.Downstream;
import ratpack.exec.Execution;
import ratpack.exec.Promise;
import ratpack.http.Response;
import ratpack.stream.internal.ManagedSubscription;

/**
 * A streamed response that emits periodic heart beats until a final buffer is sent.
 */
final class KeepAliveResponse implements KeepAliveSink {

    private static final Logger log = LoggerFactory.getLogger(KeepAliveResponse.class);
    /**
     * One shared space buffer. It is unreleasable and read-only, so every emission can send a
     * duplicate with its own indices without copying or freeing the shared bytes.
     */
    private static final ByteBuf HEARTBEAT_BUFFER = Unpooled.unreleasableBuffer(Unpooled.wrappedUnmodifiableBuffer(Unpooled.wrappedBuffer(" ".getBytes(StandardCharsets.ISO_8859_1))));

    private final KeepAliveSubscription subscription;

    static Promise<KeepAliveSink> open(Response response, Duration heartBeatFrequency, ExecutionIds traceContext) {
        log.debug("opening kept alive response");
        return Promise.<KeepAliveSink>async(downstream -> {
            // Captured before forking because heartbeats must run on this execution's event loop
            // and must stop when this execution, not the forked one, completes.
            Execution execution = Execution.current();
            EventLoop eventLoop = execution.getEventLoop();
            String executionId = traceContext.executionId();
            // Done before the stream is sent, since headers go out with the start of the response.
            HttpHeaderUtils.disableBuffering(response.getHeaders());
            Executions.fork(KeepAliveResponse.class, "kept alive response").start(e -> {
                response.sendStream(subscriber -> {
                    // Duration.toNanos throws ArithmeticException for a frequency too long to fit
                    // in a long count of nanoseconds.
                    KeepAliveSubscription s = new KeepAliveSubscription(subscriber, downstream, eventLoop, executionId, heartBeatFrequency.toNanos());

                    // Stop the heart beats once the originating execution completes.
                    execution.onComplete(s::cancelHeartBeat);

                    // The downstream is resolved on the first request of the subscription.
                    subscriber.onSubscribe(s);
                });
            });
        });
    }

    private KeepAliveResponse(KeepAliveSubscription subscription) {
        this.subscription = subscription;
    }

    public void sendAndComplete(ByteBuf byteBuf) {
        subscription.sendAndComplete(byteBuf);
    }

    @Override
    public void accept(ByteBuf byteBuf) {
        // Each call emits the buffer and then completes the stream.
        sendAndComplete(byteBuf);
    }

    private static class KeepAliveSubscription extends ManagedSubscription<ByteBuf> {

        private final Downstream<? super KeepAliveResponse> downstream;
        private final EventLoop eventLoop;
        private final String executionId;
        private final long heartBeatNanos;

        /**
         * Null until the first request; once set, it marks the downstream as already resolved. It
         * is replaced by each rescheduled tick, so cancelHeartBeat targets the pending one.
         */
        ScheduledFuture<?> heartBeatTask;

        KeepAliveSubscription(Subscriber<? super ByteBuf> subscriber, Downstream<? super KeepAliveResponse> downstream, EventLoop eventLoop, String executionId, long heartBeatNanos) {
            // The function given here releases buffers that the subscription discards instead of
            // emitting.
            super(subscriber, ReferenceCounted::release);
            this.downstream = downstream;
            this.eventLoop = eventLoop;
            this.executionId = executionId;
            this.heartBeatNanos = heartBeatNanos;
        }

        @Override
        protected void onRequest(long n) {
            // Only the first request schedules heartbeats and resolves the promise. Later requests
            // only add demand, which the base class tracks.
            if (heartBeatTask == null) {
                heartBeatTask = scheduleHeartBeat();
                // Resolving here rather than in open means callers only get the sink once the
                // subscriber is ready to receive.
                downstream.success(new KeepAliveResponse(this));
            }
        }

        @Override
        protected void onCancel() {
            cancelHeartBeat();
        }

        @Override
        public void emitError(Throwable error) {
            log.debug("kept alive error", error);
            cancelHeartBeat();
            super.emitError(error);
        }

        /**
         * Emits the final buffer and completes; emitNext is protected in Ratpack 1.9, so it is
         * called from here.
         */
        void sendAndComplete(ByteBuf byteBuf) {
            // The final buffer is emitted before completing; emitComplete then cancels the
            // heartbeat.
            emitNext(byteBuf);
            emitComplete();
        }

        @Override
        public void emitComplete() {
            log.debug("kept alive complete");
            cancelHeartBeat();
            super.emitComplete();
        }

        private void cancelHeartBeat() {
            if (heartBeatTask != null) {
                // false does not interrupt a tick that is already running; that tick's isDone
                // check keeps it from emitting or rescheduling after the stream is done.
                heartBeatTask.cancel(false);
            }
        }

        private ScheduledFuture<?> scheduleHeartBeat() {
            return eventLoop.schedule(() -> {
                // Checked on every tick, so a tick that fires after completion neither emits nor
                // reschedules.
                if (!isDone()) {
                    // This runs on the event loop outside any execution. The id is therefore put
                    // in the logging context only around the emit and removed in finally, so it
                    // does not leak to other work on that thread.
                    MDC.put("eid", executionId);
                    try {
                        // Without demand the tick is skipped rather than queued, so a slow client
                        // never has heartbeats piling up.
                        if (hasDemand()) {
                            log.debug("emitting keep alive");
                            emitNext(HEARTBEAT_BUFFER.duplicate());
                        } else {
                            log.debug("no demand for keep alive");
                        }
                    } finally {
                        MDC.remove("eid");
                    }
                    // Rescheduling after each tick keeps a fixed delay between ticks. For example,
                    // a 15 second frequency fires about 15 s, 30 s, 45 s after the first request
                    // and stops once the stream is done.
                    heartBeatTask = scheduleHeartBeat();
                }
            }, heartBeatNanos, TimeUnit.NANOSECONDS);
        }


    }

}
