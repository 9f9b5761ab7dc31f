/*
 * Runs LibraryApp on loopback with the given arguments and a system-chosen port, next to an
 * HttpClient whose CookieManager keeps session cookies across every call. Paths are resolved
 * against the port the server actually bound. close stops the server, so each instance is used in
 * try-with-resources or closed in a teardown.
 */
package com.torronix.ratpack.launcher;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ratpack.server.RatpackServer;

/**
 * The library's start (LibraryApp) running in the test, on a free port of 127.0.0.1, with the
 * given "key=value" arguments.
 */
final class RunningApp implements AutoCloseable {

    private final RatpackServer server;
    final CookieManager cookies = new CookieManager();
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();

    RunningApp(String... args) throws Exception {
        // Copies into an ArrayList because the list from Arrays.asList has a fixed size and the
        // bind address must be appended.
        List<String> all = new ArrayList<>(Arrays.asList(args));
        all.add("library.server.address=127.0.0.1");
        // PORT "0" lets the system choose, which is why uri asks the server for the bound port.
        server = new LibraryApp().createServerFromEnv(all, Map.of("PORT", "0"), Map.of());
        server.start();
    }

    URI uri(String path) {
        // Paths take no leading slash; "ping" becomes the root-relative "/ping" on the bound port.
        return URI.create("http://127.0.0.1:" + server.getBindPort() + "/" + path);
    }

    HttpResponse<String> get(String path, String... headers) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).GET(), headers);
    }

    HttpResponse<String> getAbsolute(String uri, String... headers) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(uri)).GET(), headers);
    }

    /**
     * Follows a redirect to this app (whose public address may name another host).
     */
    HttpResponse<String> follow(String location) throws Exception {
        URI target = URI.create(location);
        return get(target.getRawPath().substring(1) + (target.getRawQuery() == null ? "" : "?" + target.getRawQuery()));
    }

    HttpResponse<String> post(String path, String contentType, String body, String... headers) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", contentType)
            .POST(HttpRequest.BodyPublishers.ofString(body)), headers);
    }

    private HttpResponse<String> send(HttpRequest.Builder request, String... headers) throws Exception {
        // headers takes name and value pairs; the JDK builder rejects an empty array, hence the
        // guard.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
