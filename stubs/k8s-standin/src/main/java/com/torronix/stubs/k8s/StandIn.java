package com.torronix.stubs.k8s;

import io.fabric8.kubernetes.api.model.HasMetadata;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.StatefulSet;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.fabric8.mockwebserver.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.MockWebServer;

/**
 * STAND-IN for a Kubernetes API server, not a real one: fabric8's kubernetes-server-mock in CRUD
 * mode, plus {@link StandInDispatcher} for pod exec (local processes), port-forward, pod logs and
 * the strategic-merge patch of a rollout restart. It seeds one installation from the YAML files in
 * {@code <home>/seed} and starts the {@link AppStandIn} that the app pods lead to.
 *
 * <p>Placeholders in the seed: {@code ${prefix}} (the vendor word of the object names, taken from
 * the admin CLI's backup directory), {@code ${home}} (this folder), {@code ${state}} (the folder
 * for files written at run time).
 */
public final class StandIn implements AutoCloseable {

    /**
     * Held here, as the logging system keeps only weak references to its loggers.
     */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)}");

    private final KubernetesMockServer server;
    private final KubernetesClient client;
    private final AppStandIn app;
    private final Path state;

    private StandIn(KubernetesMockServer server, KubernetesClient client, AppStandIn app, Path state) {
        this.server = server;
        this.client = client;
        this.app = app;
        this.state = state;
    }

    /**
     * Starts on 127.0.0.1:port (0 picks a free port) and seeds the installation.
     */
    public static StandIn start(Path home, Path state, String prefix, int port) {
        try {
            Files.createDirectories(state.resolve("app"));
            Files.createDirectories(state.resolve("backup/postgres"));
            Path tokenFile = state.resolve("app/local-token");
            byte[] token = new byte[16];
            new SecureRandom().nextBytes(token);
            Files.writeString(tokenFile, HexFormat.of().formatHex(token) + "\n");

            SERVER_LOG.setLevel(Level.WARNING);
            AppStandIn app = AppStandIn.start(tokenFile, state.resolve("app"), home.resolve("logs"));
            StandInDispatcher dispatcher = new StandInDispatcher(home.toAbsolutePath(), state.toAbsolutePath(), prefix, app.port());
            KubernetesMockServer server = new KubernetesMockServer(new Context(), new MockWebServer(), new HashMap<>(), dispatcher, false);
            server.init(InetAddress.getLoopbackAddress(), port);
            KubernetesClient client = server.createClient();
            dispatcher.setClient(client);

            Map<String, String> values = Map.of("prefix", prefix, "home", home.toAbsolutePath().toString(), "state", state.toAbsolutePath().toString(),
                "helmRelease", helmRelease(prefix + "-enterprise-standalone"));
            try (Stream<Path> files = Files.list(home.resolve("seed"))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".yaml")).sorted().collect(Collectors.toList())) {
                    seed(client, substitute(Files.readString(file), values));
                }
            }
            return new StandIn(server, client, app, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Objects are created first, then their status is written, as a controller would.
     */
    private static void seed(KubernetesClient client, String yaml) {
        List<HasMetadata> objects = client.load(new ByteArrayInputStream(yaml.getBytes(StandardCharsets.UTF_8))).items();
        for (HasMetadata object : objects) {
            client.resource(object).create();
            Object status = object instanceof Pod ? ((Pod) object).getStatus()
                : object instanceof StatefulSet ? ((StatefulSet) object).getStatus()
                : object instanceof Deployment ? ((Deployment) object).getStatus() : null;
            if (status != null) {
                client.resource(object).updateStatus();
            }
        }
    }

    /**
     * A Helm release secret's data: the release as gzipped JSON, base64 encoded by Helm and again
     * for the secret.
     */
    private static String helmRelease(String chartName) throws IOException {
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
            out.write(("{\"name\":\"enterprise\",\"version\":3,\"chart\":{\"metadata\":{\"name\":\"" + chartName + "\",\"version\":\"1.0.0\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        }
        Base64.Encoder encoder = Base64.getEncoder();
        return encoder.encodeToString(encoder.encode(gzipped.toByteArray()));
    }

    static String substitute(String text, Map<String, String> values) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String value = values.get(matcher.group(1));
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /**
     * A client of this server, for reading back and changing its objects.
     */
    public KubernetesClient client() {
        return client;
    }

    public AppStandIn app() {
        return app;
    }

    public Path state() {
        return state;
    }

    @Override
    public void close() {
        client.close();
        server.destroy();
        app.close();
    }

    /**
     * The vendor word, read from the admin CLI's source: the segment after /opt/ in its backup
     * directory.
     */
    static String prefixFromSource(Path repositoryRoot) throws IOException {
        Path source = repositoryRoot.resolve("src/main/java/com/torronix/enterprise/kubernetes/client/backup/DatabaseBackups.java");
        Matcher matcher = Pattern.compile("\"/opt/([a-z]+)/backup/postgres\"").matcher(Files.readString(source));
        if (!matcher.find()) {
            throw new IllegalStateException("No backup directory in " + source);
        }
        return matcher.group(1);
    }

    /**
     * Arguments: [port [state-dir]]. Run from the repository root.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18443;
        Path home = Path.of("stubs/k8s-standin");
        Path state = Path.of(args.length > 1 ? args[1] : "stubs/k8s-standin/target/state");
        StandIn standIn = start(home, state, prefixFromSource(Path.of(".")), port);
        System.out.println("Kubernetes stand-in on " + standIn.url() + ", namespace 'enterprise', app stand-in on 127.0.0.1:" + standIn.app().port());
        System.out.println("State folder: " + state.toAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::close));
        Thread.currentThread().join();
    }
}
