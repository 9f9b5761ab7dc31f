/*
 * Bridges blocking callers to Ratpack promises. A Guice injector supplies the collaborator, a
 * one-thread exec controller runs the work, and a CompletableFuture carries the value or failure
 * back to the waiting caller. close() releases the thread, and the HTTP client provider when one
 * is known.
 */
package com.torronix.ratpack.exec.blocking;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.torronix.ratpack.http.client.HttpClientProvider;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import ratpack.exec.Promise;
import ratpack.exec.internal.DefaultExecController;
import ratpack.func.Function;
import ratpack.http.client.HttpClient;
import ratpack.util.Exceptions;

/**
 * Runs promise-returning work from plain blocking code: each call starts a Ratpack execution on
 * this executor's own threads and waits for its value. The work gets its collaborator from a Guice
 * injector.
 */
public final class BlockingExecutor implements AutoCloseable {

    private final Injector injector;
    /**
     * A single thread runs every execution, so calling execute from that thread would block it on
     * its own result.
     */
    private final DefaultExecController execController = new DefaultExecController(1);
    private final HttpClientProvider httpClientProvider;

    public BlockingExecutor(HttpClientProvider httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
        // Here the injector only knows HttpClient, served by the given provider, which close()
        // later closes.
        this.injector = Guice.createInjector(binder -> binder.bind(HttpClient.class).toProvider(httpClientProvider));
    }

    public BlockingExecutor(Module module) {
        this.injector = Guice.createInjector(module);
        // Looked up only when the module binds it, so close() skips it otherwise.
        this.httpClientProvider = injector.getExistingBinding(Key.get(HttpClientProvider.class)) == null
            ? null : injector.getInstance(HttpClientProvider.class);
    }

    /**
     * Blocks until the promise has a value; its failure is rethrown unchecked.
     */
    public <T, R> R execute(Class<T> type, Function<T, Promise<R>> work) {
        T collaborator = injector.getInstance(type);
        CompletableFuture<R> result = new CompletableFuture<>();
        // Failures, whether thrown by apply or carried by the promise, complete the future
        // exceptionally; a value completes it normally.
        execController.fork()
            .onError(result::completeExceptionally)
            .start(execution -> work.apply(collaborator).then(result::complete));
        try {
            return result.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before rethrowing, so callers up the stack can still see
            // it.
            Thread.currentThread().interrupt();
            throw Exceptions.uncheck(e);
        } catch (ExecutionException e) {
            // Unwraps the future's wrapper so the caller sees the work's own exception.
            throw Exceptions.uncheck(e.getCause());
        }
    }

    @Override
    public void close() {
        if (httpClientProvider != null) {
            httpClientProvider.close();
        }
        execController.close();
    }
}
