package com.torronix.stubs.k8s;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the installation's app server, a host program this tree does not hold. It answers
 * only the paths the admin CLI calls, and refuses any request whose X-Local-Token differs from the
 * token file the app pod's environment names. Each answer reports what the stand-in did; the reset
 * password is written to {@code <state>/system-password}, the notification test's message to
 * {@code <state>/admin-notification-test}, and the index check asks the local PostgreSQL. The
 * support-bundle parts, served on the app's support port without a token, describe this
 * stand-in's own JVM, and its log export holds the lines of the pod log files.
 */
public final class AppStandIn implements AutoCloseable {

    private final HttpServer server;
    private final Path tokenFile;
    private final Path state;
    private final Path logs;
    private volatile int failWith;

    private AppStandIn(HttpServer server, Path tokenFile, Path state, Path logs) {
        this.server = server;
        this.tokenFile = tokenFile;
        this.state = state;
        this.logs = logs;
    }

    static AppStandIn start(Path tokenFile, Path state, Path logs) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AppStandIn app = new AppStandIn(server, tokenFile, state, logs);
        server.createContext("/", app::handle);
        server.start();
        return app;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Makes every later request fail with this HTTP status (0 for none), as a failing app would.
     */
    public void failWith(int status) {
        failWith = status;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/support-bundle/")) {
                supportBundlePart(exchange, path.substring("/support-bundle/".length()));
                return;
            }
            String token = Files.readString(tokenFile).trim();
            if (!token.equals(exchange.getRequestHeaders().getFirst("X-Local-Token"))) {
                reply(exchange, 403, "Forbidden: missing or wrong local token\n");
                return;
            }
            if (failWith != 0) {
                reply(exchange, failWith, "Failing as asked\n");
                return;
            }
            if (method.equals("GET") && path.equals("/info/secure/admin-db-index-check")) {
                indexCheck(exchange);
            } else if (method.equals("GET") && path.equals("/info/secure/admin-notification-test")) {
                String message = "Admin notification test sent at " + Instant.now() + ".\n";
                Files.writeString(state.resolve("admin-notification-test"), message);
                reply(exchange, 200, message);
            } else if (method.equals("POST") && path.equals("/default-identity-provider/disable-temporarily")) {
                Files.writeString(state.resolve("default-identity-provider-disabled"), Instant.now().toString());
                reply(exchange, 200, "");
            } else if (method.equals("POST") && path.equals("/system-auth/reset")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!body.startsWith("password=") || body.length() == "password=".length()) {
                    reply(exchange, 400, "No password given\n");
                    return;
                }
                Files.writeString(state.resolve("system-password"), URLDecoder.decode(body.substring("password=".length()), StandardCharsets.UTF_8));
                reply(exchange, 200, "");
            } else {
                reply(exchange, 404, "Not found: " + method + " " + path + "\n");
            }
        } catch (IOException | RuntimeException e) {
            throw new UncheckedIOException(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    /**
     * Asks the local PostgreSQL that the PG* variables name, as the database pod's psql script
     * does, for the indexes that are not valid (such as those a failed concurrent build leaves).
     */
    private static void indexCheck(HttpExchange exchange) throws IOException {
        Process psql;
        try {
            psql = new ProcessBuilder("psql", "-v", "ON_ERROR_STOP=1", "-A", "-t", "-c",
                "SELECT n.nspname || '.' || c.relname FROM pg_index i JOIN pg_class c ON c.oid = i.indexrelid"
                    + " JOIN pg_namespace n ON n.oid = c.relnamespace WHERE NOT i.indisvalid ORDER BY 1")
                .redirectErrorStream(true).start();
        } catch (IOException e) {
            reply(exchange, 500, "Database index check failed: " + e.getMessage() + "\n");
            return;
        }
        String output = new String(psql.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            if (psql.waitFor() != 0) {
                reply(exchange, 500, "Database index check failed: " + output + "\n");
            } else if (output.isEmpty()) {
                reply(exchange, 200, "Database index check: no corrupt indexes found.\n");
            } else {
                reply(exchange, 200, "Database index check: corrupt indexes found: " + String.join(", ", output.split("\n")) + "\n");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private void supportBundlePart(HttpExchange exchange, String part) throws IOException {
        if (failWith != 0) {
            reply(exchange, failWith, "Failing as asked\n");
        } else if (part.equals("app-info.json")) {
            Runtime runtime = Runtime.getRuntime();
            reply(exchange, 200, String.format("{\"javaVersion\":\"%s\",\"uptimeMillis\":%d,\"processors\":%d,\"freeMemory\":%d}%n",
                System.getProperty("java.version"), ManagementFactory.getRuntimeMXBean().getUptime(), runtime.availableProcessors(), runtime.freeMemory()));
        } else if (part.equals("thread-dump.txt")) {
            StringBuilder dump = new StringBuilder();
            for (ThreadInfo thread : ManagementFactory.getThreadMXBean().dumpAllThreads(false, false)) {
                dump.append(thread);
            }
            reply(exchange, 200, dump.toString());
        } else if (part.equals("loki-export")) {
            StringBuilder export = new StringBuilder();
            try (Stream<Path> files = Files.walk(logs)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".log")).sorted().collect(Collectors.toList())) {
                    for (String line : Files.readAllLines(file)) {
                        export.append(String.format("{\"stream\":\"%s\",\"line\":\"%s\"}%n", logs.relativize(file), line.replace("\\", "\\\\").replace("\"", "\\\"")));
                    }
                }
            }
            reply(exchange, 200, export.toString());
        } else {
            reply(exchange, 404, "No support bundle part " + part + "\n");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
