package com.torronix.ratpack.exec;

import com.google.common.base.Ticker;
import com.torronix.enterprise.java.holder.Futures;
import com.torronix.enterprise.java.holder.PendingValue;
import com.torronix.enterprise.java.holder.SettableValue;
import com.torronix.enterprise.java.util.Throwables;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.Logger;

import ratpack.exec.Downstream;
import ratpack.exec.ExecResult;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Result;
import ratpack.exec.util.retry.AttemptRetryPolicy;
import ratpack.func.BiFunction;
import ratpack.func.Block;
import ratpack.func.Factory;
import ratpack.func.Function;
import ratpack.func.Pair;
import ratpack.util.Exceptions;
import ratpack.util.Types;

/**
 * Helpful methods to work with promises.
 */
public final class PromiseSupport {

    /**
     * A promise to {@code true}.
     */
    public static final Promise<Boolean> truePromise = Promise.value(true);

    /**
     * A promise to {@code false}.
     */
    public static final Promise<Boolean> falsePromise = Promise.value(false);

    /**
     * Shared by every emptyOptional() call. The cast there is sound because an empty Optional
     * holds no value of any type.
     */
    private static final Promise<Optional<?>> emptyPromise = Promise.value(Optional.empty());

    private PromiseSupport() {
    }

    /**
     * Converts a promise of a value into a promise of a {@link Result}.
     *
     * @param promise The promise to convert
     * @return A promise to a result of the upstream promised value
     */
    public static <T> Promise<Result<T>> toResult(Promise<T> promise) {
        // Errors arrive downstream as a successful Result.error, so the returned promise never
        // fails. Completion without a value is passed through unchanged.
        return promise.transform(upstream -> downstream ->
            upstream.connect(new Downstream<T>() {

                @Override
                public void success(T value) {
                    downstream.success(Result.success(value));
                }

                @Override
                public void error(Throwable throwable) {
                    downstream.success(Result.error(throwable));
                }

                @Override
                public void complete() {
                    downstream.complete();
                }
            })
        );
    }

    /**
     * Create a new promise from a {@link CompletionStage}.
     *
     * @param supplier A factory to create the completion stage
     * @return A promise for the completed value of a {@link CompletionStage}.
     */
    public static <T> Promise<T> fromCompletionStage(Factory<? extends CompletionStage<T>> supplier) {
        // flatten defers supplier.create() until the promise is subscribed. Each subscription gets
        // a new stage, and a throw from create fails the promise rather than the caller.
        return Promise.flatten((Factory<Promise<T>>) () ->
            Promise.async(downstream -> supplier.create().whenComplete((o, e) -> {
                // whenComplete gives a null throwable on success, so a stage that completed
                // normally with null is delivered as success(null).
                if (e == null) {
                    downstream.success(o);
                } else {
                    downstream.error(e);
                }
            }))
        );
    }

    /**
     * Builds a retry operator, that  specifies the overall timeout for retrying and the delay between attempts.
     * The operation is only retried if the result is successful and the provided {@code retryIf} predicate evaluates to true.
     *
     * @param timeout overall timeout for retrying
     * @param wait    the delay between retry attempts
     * @param retryIf an additional predicate that specifies when a result is considered bad and should be retried
     * @return a retry operator, that can be applied to a promise using {@link Promise#apply(Function)}
     */
    public static <T> Function<Promise<T>, Promise<T>> retryIf(Duration timeout, Duration wait, Predicate<? super T> retryIf) {
        // Failed attempts never match this predicate, so errors are not retried. Only the timeout
        // bounds the loop, because no attempt limit is set.
        return retryWithBuilder(builder -> builder
            .maxDuration(timeout).fixedDelay(wait).ticker(Ticker.systemTicker())
            .retryPredicate(result -> result.isSuccess() && retryIf.test(result.getValue())));
    }

    /**
     * Builds a retry operator, that applies the specified {@link RetrySpec}.
     *
     * @param spec specifies the parameters for retrying
     * @return a retry operator, that can be applied to a promise using {@link Promise#apply(Function)}
     */
    public static <T> Function<Promise<T>, Promise<T>> retryWithSpec(RetrySpec<T> spec) {
        // A new RetryingDownstream is built for each subscription, so retry state is never shared
        // between subscriptions.
        return p -> p.transform(up -> down ->
            up.connect(new RetryingDownstream<>(up, down, spec)));
    }

    /**
     * Builds a retry operator based on the configuration of the result of the specified builder consumer.
     * See {@link #retryWithSpec(RetrySpec)}
     *
     * @param spec a builder consumer to configure the decorator
     * @return a retry operator, that can be applied to a promise using {@link Promise#apply(Function)}
     */
    public static <T> Function<Promise<T>, Promise<T>> retryWithBuilder(Consumer<? super DefaultRetrySpec.Builder<T>> spec) {
        // The spec is built once here. Every promise the returned operator is applied to uses that
        // same spec.
        DefaultRetrySpec.Builder<T> builder = RetrySpec.builder();
        spec.accept(builder);
        return retryWithSpec(builder.build());
    }

    public static <T> Promise<Optional<T>> emptyOptional() {
        return Types.cast(emptyPromise);
    }

    public static <T> Promise<Optional<T>> optionalOfNullable(T t) {
        return Promise.value(Optional.ofNullable(t));
    }

    public static <T> Promise<Optional<T>> optionalOf(T t) {
        // Optional.of throws on null at call time, before any promise exists; use
        // optionalOfNullable for nullable input.
        return Promise.value(Optional.of(t));
    }

    /**
     * Maps a {@link Promise} of {@link Optional} to a {@link Promise} where emptiness in the original is handled by running the given block.
     */
    public static <T> Function<Promise<Optional<T>>, Promise<T>> orElseRun(Block block) {
        // On empty, route runs the block and the promise ends without a value, so the get below
        // only ever sees a present optional.
        return p -> p
            .route(Optional::isEmpty, o -> block.execute())
            .map(Optional::get);
    }

    /**
     * Maps a {@link Promise} of {@link Optional} to a {@link Promise} where emptiness in the original is mapped to an error.
     */
    public static <T> Function<Promise<Optional<T>>, Promise<T>> orElseThrow2(Exception exception) {
        // The same exception instance is raised for every empty result this operator sees.
        return p -> p.flatMap(o -> o.map(Promise::value).orElseThrow(() -> exception));
    }

    /**
     * Maps a {@link Promise} of {@link Optional} to a {@link Promise} where emptiness in the original is mapped to an error.
     */
    public static <T> Function<Promise<Optional<T>>, Promise<T>> orElseThrowSupplied(Supplier<? extends Exception> exception) {
        // The supplier is called once per empty result, so each failure gets a fresh exception.
        return p -> p.flatMap(o -> o.map(Promise::value).orElseThrow(exception));
    }

    /**
     * Maps a {@link Promise} of {@link Optional} to a {@link Promise} where emptiness in the original is replaced by the created promise.
     */
    public static <T> Function<Promise<Optional<T>>, Promise<T>> orElseCreate(Factory<? extends Promise<T>> supplier) {
        // The factory runs only when empty. A checked exception it throws is rethrown unchecked
        // inside flatMap and fails the promise.
        return p -> p.flatMap(o -> o.map(Promise::value).orElseGet(() -> Exceptions.uncheck(supplier)));
    }

    public static <T> Function<Promise<Optional<T>>, Promise<T>> orElseGet2(Factory<? extends T> supplier) {
        return p -> p.map(o -> o.orElseGet(() -> Exceptions.uncheck(supplier)));
    }

    /**
     * Performs the {@code operation} when a {@link Promise} of {@link Optional} yields a non-absent value.
     */
    public static <T> Function<Promise<Optional<T>>, Promise<Optional<T>>> nextOpIfPresent(Function<? super T, Operation> function) {
        // The optional itself is passed on unchanged; the operation runs only when a value is
        // present and must complete before it is emitted.
        return promise -> promise.nextOpIf(Optional::isPresent, optional -> function.apply(optional.get()));
    }

    public static <T, O> Function<Promise<Optional<T>>, Promise<O>> mapOrElse(Factory<? extends O> empty, Function<? super T, ? extends O> mapper) {
        return p -> p.map(o -> o.map(mapper.toFunction()).orElseGet(() -> Exceptions.uncheck(empty)));
    }

    /**
     * Maps a present value, treating a {@code null} result as empty.
     */
    public static <T, O> Function<Promise<Optional<T>>, Promise<Optional<O>>> mapOptional(Function<? super T, ? extends O> mapper) {
        // A null from the mapper becomes Optional.empty() instead of failing.
        return p -> p.map(optional -> optional.isPresent() ? Optional.ofNullable(mapper.apply(optional.get())) : Optional.empty());
    }

    /**
     * Maps a present value to an optional.
     */
    public static <T, O> Function<Promise<Optional<T>>, Promise<Optional<O>>> flatMapOptional(Function<? super T, ? extends Optional<O>> mapper) {
        return p -> p.map(optional -> optional.isPresent() ? (Optional<O>) mapper.apply(optional.get()) : Optional.empty());
    }

    public static <T, O> Function<Promise<Optional<T>>, Promise<O>> mapOrDefault(Supplier<? extends O> empty, Function<? super T, ? extends Promise<O>> mapper) {
        // empty.get() is evaluated only for an empty optional, once per result.
        return p -> p.flatMapIf(Optional::isPresent, o -> mapper.apply(o.get()), o -> Promise.value(empty.get()));
    }

    /**
     * Promise variant of {@link #mapOrDefault}.
     */
    public static <T, O> Function<Promise<Optional<T>>, Promise<O>> flatMapOrElse(Supplier<? extends Promise<O>> empty, Function<? super T, ? extends Promise<O>> mapper) {
        return p -> p.flatMapIf(Optional::isPresent, o -> mapper.apply(o.get()), o -> empty.get());
    }

    /**
     * Maps a present value to a promise, treating a {@code null} promised value as empty.
     */
    public static <T, O> Function<Promise<Optional<T>>, Promise<Optional<O>>> flatMapNullable(Function<? super T, ? extends Promise<O>> mapper) {
        return flatMapPresent(o -> mapper.apply(o).map(Optional::ofNullable));
    }

    /**
     * If the promised optional value is empty, replaces it with the optional promised by the supplier.
     */
    public static <T> Function<Promise<Optional<T>>, Promise<Optional<T>>> orElseFetch(Factory<? extends Promise<Optional<T>>> supplier) {
        // The supplier is called only when the optional is empty; a present value short-circuits
        // without creating its promise.
        return p -> p.flatMap(o -> o.isPresent() ? Promise.value(o) : (Promise<Optional<T>>) supplier.create());
    }

    /**
     * If the promised optional value is present then uses that to produce a promise of the new optional.
     */
    public static <T, O> Function<Promise<Optional<T>>, Promise<Optional<O>>> flatMapPresent(Function<? super T, ? extends Promise<Optional<O>>> mapper) {
        return p -> p.flatMap(o -> o.isPresent() ? (Promise<Optional<O>>) mapper.apply(o.get()) : PromiseSupport.<O>emptyOptional());
    }

    /**
     * Reduces the given things to a promised value, by applying a reduction promised function to each thing.
     *
     * @param initial  the initial accumulator value
     * @param things   the things to run the promise for
     * @param function the reducing promise
     * @param <T>      the type of the items
     * @return the reduced value as a promise
     */
    public static <T, R> Promise<R> reduce(R initial, Iterable<T> things, BiFunction<? super T, ? super R, ? extends Promise<R>> function) {
        // Each call to function sees the value set by the previous item, so this holds only while
        // items run one after another. No items yields initial. For a running sum over items
        // yielding 2 and 3 from 0, the accumulator goes 0, 2, 5.
        SettableValue<R> accumulator = Futures.settable(initial);
        return ExecOperations.forEach(things, t ->
            function.apply(t, accumulator.get()).operation(accumulator::set)
        ).toOperation().map(accumulator::get);
    }

    /**
     * Variant of {@link #reduce(Object, Iterable, BiFunction)} that continues while some predicate holds.
     */
    public static <I, O> Promise<O> iterateWhile(I initial, Function<? super I, ? extends Promise<O>> work, ratpack.func.Predicate<? super O> shouldContinue, Function<? super O, ? extends I> toInput) {
        // work always runs at least once, with initial. Its output then decides whether toInput
        // feeds another round.
        SettableValue<I> input = Futures.settable(initial);
        PendingValue<O> variableHolder = Futures.pending();
        // Each run overwrites variableHolder, so after the loop it holds the output of the last
        // run only.
        Operation promiseOp = Operation.of(() -> work.apply(input.get()).then(variableHolder::set));

        return ExecOperations.repeatWhilePresent(() ->
            Promise.sync(() -> {
                // the work has not produced an output yet
                if (variableHolder.isEmpty()) {
                    // The first pass finds no output yet and schedules the first run of work.
                    return Optional.of(promiseOp);
                }
                O output = variableHolder.get();
                if (shouldContinue.apply(output)) {
                    input.set(toInput.apply(output));
                    return Optional.of(promiseOp);
                }
                // Returning empty stops the repeat; the output that failed shouldContinue becomes
                // the result.
                return Optional.empty();
            }))
            .map(variableHolder::get);
    }

    /**
     * Reduces the promised longs to a promised sum.
     */
    public static <T> Promise<Long> sumLongs(Iterable<T> things, Function<? super T, ? extends Promise<Long>> function) {
        // Example: items promising 4 and 6 give 0 + 4 = 4, then 4 + 6 = 10.
        return reduce(0L, things, (t, r) -> function.apply(t).map(l -> r + l));
    }

    /**
     * On failure of the promise, runs the given operation with up to {@code attempts} attempts and logging,
     * then propagates the original error.
     *
     * @see #retryAndLog(int, Logger, String)
     */
    public static <T> Function<Promise<T>, Promise<T>> retryOperation(int attempts, Logger logger, String description, Operation operation) {
        // The operation is retried only when the promise fails, and the promise still fails with
        // its original error afterwards. A failure of the operation itself goes through
        // recoverWith's suppression handling.
        return promise ->
            promise.apply(recoverWith(error -> operation.promise().to(retryAndLog(attempts, logger, description))));
    }

    public static Operation timeOperation(Operation operation, Consumer<Duration> handler) {
        // The measured duration covers the operation from subscription to completion.
        return operation.promise().time(handler::accept).operation();
    }

    public static Operation timeResultOperation(Operation operation, BiConsumer<? super ExecResult<Void>, Duration> handler) {
        return operation.promise().timeResult(handler::accept).operation();
    }

    private static Function<Promise<Void>, Operation> retryAndLog(int attempts, Logger logger, String description) {
        return promise ->
            promise
                .retry(AttemptRetryPolicy.of(b -> b.maxAttempts(attempts)), (attemptNr, e) ->
                    logger.warn("Retrying after attempt {} of {} failed", attemptNr, description, e))
                .operation()
                .mapError(error -> logger.warn("Giving up after {} failed", description, error));
    }

    /**
     * On error, runs the operation produced by {@code recovery} and then propagates the original error.
     * Errors of the recovery are added to the original error as suppressed.
     */
    @SuppressWarnings("Duplicates")
    public static <T> Function<Promise<T>, Promise<T>> recoverWith(Function<? super Throwable, ? extends Operation> recovery) {
        return promise ->
            promise.transform(upstream -> downstream -> upstream.connect(new Downstream<T>() {
                @Override
                public void success(T value) {
                    downstream.success(value);
                }

                @Override
                public void error(Throwable originalError) {
                    // Every path below ends in exactly one downstream.error(originalError). The
                    // recovery can add suppressed errors but never replaces or swallows the
                    // original.
                    Operation recoveryOperation;
                    try {
                        // recovery is applied synchronously. If it throws, no operation exists to
                        // run and the original error is propagated at once.
                        recoveryOperation = recovery.apply(originalError);
                    } catch (Throwable recoveryError) {
                        // The recovery error is attached only where Throwables.canSuppress
                        // permits; otherwise it is dropped.
                        if (Throwables.canSuppress(recoveryError, originalError)) {
                            originalError.addSuppressed(recoveryError);
                        }
                        downstream.error(originalError);
                        return;
                    }

                    recoveryOperation.onError(recoveryError -> {
                        if (Throwables.canSuppress(recoveryError, originalError)) {
                            originalError.addSuppressed(recoveryError);
                        }
                        // The original error is propagated only after the failed recovery
                        // operation has finished.
                        downstream.error(originalError);
                    }).then(() ->
                        downstream.error(originalError)
                    );
                }

                @Override
                public void complete() {
                    downstream.complete();
                }
            }));
    }

    /**
     * Joins two promises to a promise of a pair of results.
     */
    public static <T, U> Promise<Pair<T, U>> zip(Promise<T> promise1, Promise<U> promise2) {
        // Runs in sequence: promise2 is subscribed only after promise1 succeeds, and never if
        // promise1 fails.
        return promise1.flatMap(v1 -> promise2.map(v2 -> Pair.of(v1, v2)));
    }
}
