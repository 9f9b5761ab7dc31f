/*
 * Turns ratpack HTTP client operations, given as a function from client to promise, into blocking
 * calls that return the promise's value. createDefault builds an executor backed by a
 * BlockingExecutor with its own client provider, which close releases. create instead wraps a
 * client the caller supplies, so its close leaves that client alone.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.torronix.ratpack.exec.blocking.BlockingExecutor;
import com.torronix.ratpack.http.client.HttpClientProvider;

import ratpack.exec.Blocking;
import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.http.client.HttpClient;
import ratpack.util.Exceptions;

/**
 * Executes ratpack HTTP client operations and blocks until their results are available.
 */
public interface HttpExecutor extends AutoCloseable {

    <T> T execute(Function<HttpClient, Promise<T>> operation);

    @Override
    void close();

    static HttpExecutor createDefault() {
        return new RatpackHttpExecutor();
    }

    /**
     * Direct HTTP executor using the given client.
     */
    static HttpExecutor create(HttpClient httpClient) {
        return new DirectHttpExecutor(httpClient);
    }

    final class DirectHttpExecutor implements HttpExecutor {
        private final HttpClient httpClient;

        private DirectHttpExecutor(HttpClient httpClient) {
            this.httpClient = httpClient;
        }

        @Override
        public <T> T execute(Function<HttpClient, Promise<T>> operation) {
            // Blocking.on waits for the promise inside the current ratpack execution.
            // Exceptions.uncheck lets checked failures from the function or the promise leave this
            // method unchecked.
            return Exceptions.uncheck(() -> Blocking.on(operation.apply(httpClient)));
        }

        /**
         * Nothing is released here, because the client was supplied by the caller and is never
         * owned by this executor.
         */
        @Override
        public void close() {}
    }

    final class RatpackHttpExecutor implements HttpExecutor {

        private final BlockingExecutor executor;

        private RatpackHttpExecutor() {
            this.executor = new BlockingExecutor(new HttpClientProvider());
        }

        @Override
        public <T> T execute(Function<HttpClient, Promise<T>> operation) {
            return executor.execute(
                HttpClient.class,
                operation
            );
        }

        @Override
        public void close() {
            // Releases the BlockingExecutor built in the constructor, so execute should not be
            // called after close.
            executor.close();
        }
    }
}
