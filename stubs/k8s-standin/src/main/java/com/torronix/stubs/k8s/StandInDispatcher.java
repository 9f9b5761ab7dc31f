package com.torronix.stubs.k8s;

import io.fabric8.kubernetes.api.model.Container;
import io.fabric8.kubernetes.api.model.EnvVar;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.apps.StatefulSet;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.server.mock.KubernetesCrudDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * STAND-IN part of the Kubernetes API stand-in: what CRUD mode cannot do. Pod exec runs the
 * command as a local process (paths the pod names are mapped to folders of the stand-in, the
 * container's env is added), port-forward connects to a local port, pod logs come from files,
 * and a strategic-merge patch is applied as a merge patch. Everything else goes to CRUD mode.
 */
final class StandInDispatcher extends KubernetesCrudDispatcher {

    private static final Pattern STATEFUL_SET_SCALE = Pattern.compile("/apis/apps/v1/namespaces/([^/]+)/statefulsets/([^/]+)/scale");
    /**
     * A shell command run when the stateful set is scaled up from zero, as its pod's start would.
     */
    static final String ON_START_ANNOTATION = "stand-in/on-start";
    private static final Pattern POD_SUBRESOURCE = Pattern.compile("/api/v1/namespaces/([^/]+)/pods/([^/]+)/(exec|portforward|log)");
    /**
     * The pod's localhost ports lead to the app stand-in on pods with this annotation.
     */
    static final String APP_SERVER_ANNOTATION = "stand-in/app-server";

    private final Path home;
    private final Path state;
    private final Pattern paths;
    private final String prefix;
    private final int appPort;
    private KubernetesClient client;

    StandInDispatcher(Path home, Path state, String prefix, int appPort) {
        this.home = home;
        this.state = state;
        this.prefix = prefix;
        this.appPort = appPort;
        this.paths = Pattern.compile("(?<![\\w./-])(/opt/" + prefix + "/backup|/opt/" + prefix + "|/tmp)(?=[/'\"\\s]|$)|\\blocalhost:\\d+");
    }

    void setClient(KubernetesClient client) {
        this.client = client;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = HttpUrl.parse("http://stand-in" + request.getPath());
        Matcher matcher = POD_SUBRESOURCE.matcher(url.encodedPath());
        if (matcher.matches() && "GET".equals(request.getMethod())) {
            Pod pod = client.pods().inNamespace(matcher.group(1)).withName(matcher.group(2)).get();
            if (pod == null) {
                return new MockResponse().setResponseCode(404).setBody("{\"kind\":\"Status\",\"status\":\"Failure\",\"reason\":\"NotFound\",\"code\":404}");
            }
            switch (matcher.group(3)) {
                case "exec":
                    return new MockResponse().withWebSocketUpgrade(new Exec(pod, url));
                case "portforward":
                    return new MockResponse().withWebSocketUpgrade(new PortForward(forwardTarget(pod)));
                default:
                    return log(pod, url);
            }
        }
        Matcher scale = STATEFUL_SET_SCALE.matcher(url.encodedPath());
        if (scale.matches() && "PUT".equals(request.getMethod())) {
            return scaleStatefulSet(request, scale.group(1), scale.group(2));
        }
        String contentType = request.getHeader("Content-Type");
        if ("PATCH".equals(request.getMethod()) && contentType != null && contentType.startsWith("application/strategic-merge-patch+json")) {
            Headers headers = request.getHeaders().newBuilder().set("Content-Type", "application/merge-patch+json").build();
            return super.dispatch(new RecordedRequest(request.getRequestLine(), headers, request.getChunkSizes(), request.getBodySize(),
                request.getBody(), request.getSequenceNumber(), new Socket()));
        }
        return super.dispatch(request);
    }

    private MockResponse scaleStatefulSet(RecordedRequest request, String namespace, String name) {
        StatefulSet before = client.apps().statefulSets().inNamespace(namespace).withName(name).get();
        MockResponse response = super.dispatch(request);
        StatefulSet after = client.apps().statefulSets().inNamespace(namespace).withName(name).get();
        String onStart = after == null || after.getMetadata().getAnnotations() == null ? null : after.getMetadata().getAnnotations().get(ON_START_ANNOTATION);
        if (onStart != null && before.getSpec().getReplicas() == 0 && after.getSpec().getReplicas() > 0) {
            try {
                Process process = new ProcessBuilder("sh", "-c", onStart).inheritIO().start();
                process.waitFor();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return response;
    }

    /**
     * From logs/&lt;pod&gt;/&lt;container&gt;.log (previous.log for the container's previous run).
     */
    private MockResponse log(Pod pod, HttpUrl url) {
        String container = Optional.ofNullable(url.queryParameter("container")).orElse(pod.getSpec().getContainers().get(0).getName());
        String suffix = "true".equals(url.queryParameter("previous")) ? ".previous.log" : ".log";
        Path file = home.resolve("logs").resolve(unprefixed(pod.getMetadata().getName())).resolve(unprefixed(container) + suffix);
        try {
            return new MockResponse().setHeader("Content-Type", "text/plain").setBody(Files.readString(file));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(400).setBody("{\"kind\":\"Status\",\"status\":\"Failure\",\"message\":\"no logs of container "
                + container + " in pod " + pod.getMetadata().getName() + "\",\"reason\":\"BadRequest\",\"code\":400}");
        }
    }

    private String unprefixed(String name) {
        return name.startsWith(prefix + "-") ? name.substring(prefix.length() + 1) : name;
    }

    private int forwardTarget(Pod pod) {
        if (pod.getMetadata().getAnnotations() == null || !"true".equals(pod.getMetadata().getAnnotations().get(APP_SERVER_ANNOTATION))) {
            throw new IllegalStateException("No local server for pod " + pod.getMetadata().getName());
        }
        return appPort;
    }

    /**
     * The pod's paths and localhost ports as this machine has them.
     */
    String mapArgument(Pod pod, String argument) {
        Matcher matcher = paths.matcher(argument);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String found = matcher.group();
            String mapped;
            if (found.startsWith("localhost:")) {
                mapped = "127.0.0.1:" + forwardTarget(pod);
            } else if (found.equals("/tmp")) {
                mapped = state.resolve("pods").resolve(pod.getMetadata().getName()).resolve("tmp").toString();
            } else if (found.endsWith("/backup")) {
                mapped = state.resolve("backup").toString();
            } else {
                mapped = home.resolve("fs").toString();
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(mapped));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static void send(WebSocket socket, int channel, byte[] bytes, int length) {
        byte[] frame = new byte[length + 1];
        frame[0] = (byte) channel;
        System.arraycopy(bytes, 0, frame, 1, length);
        socket.send(ByteString.of(frame));
    }

    /**
     * The v4 channel protocol: 0 stdin, 1 stdout, 2 stderr, 3 the final status.
     */
    private final class Exec extends WebSocketListener {
        private final Pod pod;
        private final HttpUrl url;
        private final boolean stdin;
        private volatile Process process;
        private final List<Thread> pumps = new ArrayList<>();

        Exec(Pod pod, HttpUrl url) {
            this.pod = pod;
            this.url = url;
            this.stdin = "true".equals(url.queryParameter("stdin"));
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            List<String> command = new ArrayList<>();
            url.queryParameterValues("command").forEach(argument -> command.add(mapArgument(pod, argument)));
            String containerName = url.queryParameter("container");
            Container container = Stream.concat(pod.getSpec().getContainers().stream(), pod.getSpec().getInitContainers().stream())
                .filter(c -> c.getName().equals(containerName))
                .findFirst()
                .orElse(pod.getSpec().getContainers().get(0));
            try {
                Files.createDirectories(state.resolve("pods").resolve(pod.getMetadata().getName()).resolve("tmp"));
                ProcessBuilder builder = new ProcessBuilder(command).directory(state.toFile());
                Map<String, String> env = builder.environment();
                for (EnvVar var : container.getEnv()) {
                    if (var.getValue() != null) {
                        env.put(var.getName(), var.getValue());
                    }
                }
                process = builder.start();
            } catch (IOException e) {
                byte[] message = (e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8);
                send(socket, 2, message, message.length);
                finish(socket, 127);
                return;
            }
            pumps.add(pump(process.getInputStream(), socket, 1));
            pumps.add(pump(process.getErrorStream(), socket, 2));
            if (!stdin) {
                closeQuietly(process.getOutputStream());
                new Thread(() -> finish(socket, waitFor())).start();
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (process != null && bytes.size() > 1 && bytes.getByte(0) == 0) {
                try {
                    OutputStream in = process.getOutputStream();
                    in.write(bytes.substring(1).toByteArray());
                    in.flush();
                } catch (IOException ignored) {
                    // the process has stopped reading
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (stdin && process != null) {
                closeQuietly(process.getOutputStream());
                waitFor();
            }
            socket.close(1000, null);
        }

        private int waitFor() {
            try {
                int exitCode = process.waitFor();
                for (Thread pump : pumps) {
                    pump.join();
                }
                return exitCode;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 130;
            }
        }

        private void finish(WebSocket socket, int exitCode) {
            String status = exitCode == 0
                ? "{\"metadata\":{},\"status\":\"Success\"}"
                : "{\"metadata\":{},\"status\":\"Failure\",\"message\":\"command terminated with non-zero exit code\",\"reason\":\"NonZeroExitCode\","
                    + "\"details\":{\"causes\":[{\"reason\":\"ExitCode\",\"message\":\"" + exitCode + "\"}]}}";
            byte[] bytes = status.getBytes(StandardCharsets.UTF_8);
            send(socket, 3, bytes, bytes.length);
            socket.close(1000, null);
        }
    }

    private static Thread pump(InputStream from, WebSocket socket, int channel) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try (from) {
                int read;
                while ((read = from.read(buffer)) > 0) {
                    send(socket, channel, buffer, read);
                }
            } catch (IOException ignored) {
                // the process's stream closed
            }
        });
        thread.start();
        return thread;
    }

    private static void closeQuietly(OutputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * The port-forward protocol: the first frame on each of channels 0 (data) and 1 (errors)
     * names the port, then channel 0 carries the bytes both ways.
     */
    private static final class PortForward extends WebSocketListener {
        private final int targetPort;
        private volatile Socket target;

        PortForward(int targetPort) {
            this.targetPort = targetPort;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            byte[] port = {(byte) (targetPort & 0xff), (byte) (targetPort >> 8)};
            send(socket, 0, port, 2);
            send(socket, 1, port, 2);
            try {
                target = new Socket(InetAddress.getLoopbackAddress(), targetPort);
            } catch (IOException e) {
                socket.close(1011, e.getMessage());
                return;
            }
            new Thread(() -> {
                byte[] buffer = new byte[8192];
                try (InputStream in = target.getInputStream()) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        send(socket, 0, buffer, read);
                    }
                } catch (IOException ignored) {
                    // the target closed
                }
                socket.close(1000, null);
            }).start();
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (target != null && bytes.size() > 1 && bytes.getByte(0) == 0) {
                try {
                    target.getOutputStream().write(bytes.substring(1).toByteArray());
                } catch (IOException ignored) {
                    // the target closed
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            try {
                if (target != null) {
                    target.close();
                }
            } catch (IOException ignored) {
                // already closed
            }
            socket.close(1000, null);
        }
    }
}
