/*
 * Helpers that turn a per-item operation into one Operation over a collection. Items run either
 * strictly in sequence with cancellation checks, or all forked in parallel. Nothing runs until the
 * returned operation is executed.
 */
package com.torronix.ratpack.exec;

import com.torronix.enterprise.java.cancellation.CancellationToken;

import java.util.Iterator;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.util.ParallelBatch;
import ratpack.func.Function;

/**
 * Runs an operation for each item of a collection.
 */
public final class ExecOperations {

    /**
     * One after the other, in iteration order; stops with the first failure, and before each item
     * when the token is cancelled (failing with its exception).
     */
    public static <T> Operation forEach(CancellationToken cancellationToken, Iterable<T> items, Function<? super T, ? extends Operation> operation) {
        // The iterator is taken inside flatten, so each run of the returned operation starts again
        // from the first item.
        return Operation.flatten(() -> next(cancellationToken, items.iterator(), operation));
    }

    private static <T> Operation next(CancellationToken cancellationToken, Iterator<T> items, Function<? super T, ? extends Operation> operation) throws Exception {
        if (!items.hasNext()) {
            return Operation.noop();
        }
        // The token is checked only when an item remains, so an empty or fully processed
        // collection completes even after cancellation.
        cancellationToken.throwIfCancelled();
        // The next step is built lazily and chained with next, so item two starts only after item
        // one's operation completes; a failure skips the rest.
        return operation.apply(items.next())
            .next(Operation.flatten(() -> next(cancellationToken, items, operation)));
    }

    /**
     * All at once, in parallel; fails if any fails, after all have run.
     */
    public static <T> Operation runAll(Iterable<T> items, Function<? super T, ? extends Operation> operation) {
        return Operation.flatten(() -> {
            java.util.List<Promise<Void>> promises = new java.util.ArrayList<>();
            for (T item : items) {
                // Operations are only created here; op.promise() stays lazy until ParallelBatch
                // forks each one into its own execution.
                Operation op = operation.apply(item);
                promises.add(op.promise());
            }
            return ParallelBatch.of(promises).yield().operation();
        });
    }

    private ExecOperations() {
    }
}
