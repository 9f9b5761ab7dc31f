package com.torronix.ratpack.exec;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

import org.reactivestreams.Publisher;

import ratpack.exec.Downstream;
import ratpack.exec.Promise;
import ratpack.exec.internal.Continuation;
import ratpack.exec.internal.DefaultExecution;

/**
 * Utils for composing promises with reactive streams.
 */
public final class ReactivePromises {

    private ReactivePromises() {
    }

    /**
     * Bridges a publisher-based push API to a promise-based API.
     * <p>
     * The creator is invoked with a publisher that, when subscribed to, subscribes to the given publisher,
     * and with the downstream of the returned promise. Until something has subscribed, signals to that downstream
     * and errors thrown by the creator are resumed on the execution's continuation.
     *
     * @param publisher the publisher of elements
     * @param creator   invoked with the publisher to subscribe to and the downstream to complete
     * @param <I>       type of the element
     * @param <O>       type of the resulting value
     * @return a promise bridging the push/publish API
     */
    public static <I, O> Promise<O> fromPublisher(Publisher<? extends I> publisher, BiConsumer<? super Publisher<I>, ? super Downstream<O>> creator) {
        // Errors raised while the execution is delimited go to d.error.
        return Promise.async(d -> DefaultExecution.require().delimit(d::error, continuation -> {
            // Set once the creator subscribes. From then on, signals and creator failures reach
            // the downstream directly instead of through the continuation.
            AtomicBoolean flag = new AtomicBoolean();

            try {
                @SuppressWarnings("unchecked")
                Publisher<I> castPublisher = (Publisher<I>) publisher;
                creator.accept(
                    (Publisher<I>) s -> {
                        flag.set(true);
                        // The subscription happens inside the resumed execution rather than on the
                        // creator's thread.
                        continuation.resume(() -> castPublisher.subscribe(s));
                    },
                    guardDownstream(d, continuation, flag)
                );
            } catch (Throwable t) {
                // A failure after subscribing goes straight to the downstream; before that it must
                // resume the suspended execution.
                if (flag.get()) {
                    d.error(t);
                } else {
                    continuation.resume(() -> d.error(t));
                }
            }
        }));
    }

    // Signals go straight to the delegate once subscribed, otherwise they are resumed on the continuation.
    private static <O> Downstream<O> guardDownstream(Downstream<? super O> delegate, Continuation continuation, AtomicBoolean flag) {
        return new Downstream<O>() {
            @Override
            public void success(O value) {
                if (flag.get()) {
                    delegate.success(value);
                } else {
                    continuation.resume(() -> delegate.success(value));
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (flag.get()) {
                    delegate.error(throwable);
                } else {
                    continuation.resume(() -> delegate.error(throwable));
                }
            }

            @Override
            public void complete() {
                if (flag.get()) {
                    delegate.complete();
                } else {
                    continuation.resume(delegate::complete);
                }
            }
        };
    }

}
