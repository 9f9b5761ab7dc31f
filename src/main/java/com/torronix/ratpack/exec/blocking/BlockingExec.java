/*
 * Lets blocking code run one promise-returning call with a fresh injector and execution thread.
 */
package com.torronix.ratpack.exec.blocking;

import com.google.inject.Module;

import ratpack.exec.Promise;
import ratpack.func.Function;

/**
 * One blocking call through a {@link BlockingExecutor} that lives only for that call.
 */
public final class BlockingExec {

    private BlockingExec() {
    }

    public static <T, R> R execute(Module module, Class<T> type, Function<T, Promise<R>> work) {
        // Closing after the call, even when it throws, stops the thread and closes any bound
        // HttpClientProvider.
        try (BlockingExecutor executor = new BlockingExecutor(module)) {
            return executor.execute(type, work);
        }
    }
}
