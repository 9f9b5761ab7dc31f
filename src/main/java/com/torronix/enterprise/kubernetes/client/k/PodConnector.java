/*
 * Builds HTTP base URIs for a pod, or for a service in front of it, and hands them to
 * caller-supplied work. Configuration chooses the route: inside the cluster it uses direct cluster
 * DNS names, and outside it uses a temporary local port-forward. connect and connectToNamedPort
 * work asynchronously with Ratpack promises, while connectToService works synchronously. Each
 * port-forward lasts only as long as the caller's work and is closed afterwards.
 */
package com.torronix.enterprise.kubernetes.client.k;

import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.pod.ServiceAndPort;
import com.torronix.enterprise.kubernetes.client.g.ClientFailureException;

import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.LocalPortForward;

import java.net.URI;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.http.HttpUrlBuilder;
import ratpack.util.Exceptions;

@Singleton
public final class PodConnector extends BaseKubernetesOperations {

    public PodConnector(KubernetesClient k8s) {
        super(k8s);
    }

    @Inject
    public PodConnector(KubernetesClient k8s, KubernetesConfiguration kubeConfig) {
        super(kubeConfig, k8s);
    }

    /**
     * Outside the cluster, the forward is closed once the promise returned by request completes,
     * so request must finish its I/O within that promise.
     */
    public <T> Promise<T> connect(Pod pod, int port, Function<URI, Promise<T>> request) {
        if (configuration.isClusterInternal()) {
            // Promise.sync defers building the URI until the promise runs, so a pod without an IP
            // fails the promise rather than this call.
            return Promise.sync(() -> podUri(pod, port)).flatMap(request);
        } else {
            return Promise.sync(() -> portForward(pod, port))
                .flatMap(portForward ->
                    Promise.value(localUri(portForward))
                        .flatMap(request)
                        .close(portForward)
                );
        }
    }

    public <T> T connectToService(ServiceAndPort svc, Pod pod, Function<URI, T> work) {
        if (configuration.isClusterInternal()) {
            // Runs work synchronously; uncheck lets checked exceptions from work escape without
            // being declared.
            return Exceptions.uncheck(() -> work.apply(serviceUri(svc, pod)));
        } else {
            return Exceptions.uncheck(() -> {
                // Forwards to the service's port number on the pod itself, not on the service. The
                // forward is closed whether work returns or throws.
                try (LocalPortForward pf = portForward(pod, svc.getPort().getPort())) {
                    return work.apply(localUri(pf));
                }
            });
        }
    }

    // URI of the local end of a port-forward
    private static URI localUri(LocalPortForward pf) {
        return HttpUrlBuilder.http()
            .host("localhost")
            .port(pf.getLocalPort())
            .build();
    }

    // Only called when running inside the cluster
    // Connects to any pod in cluster using the IP address assigned by Kubernetes
    private static URI podUri(Pod pod, int port) {
        return HttpUrlBuilder.http()
            .host(String.format("%s.%s.pod", podHost(pod), pod.getMetadata().getNamespace()))
            .port(port)
            .build();
    }

    // Only called when running inside the cluster
    private static URI serviceUri(ServiceAndPort serviceAndPort, Pod pod) {
        return HttpUrlBuilder.http()
            .host(
                String.format(
                    "%s.%s.%s.svc",
                    podHost(pod),
                    serviceAndPort.getService().getMetadata().getName(),
                    pod.getMetadata().getNamespace()
                )
            )
            .port(serviceAndPort.getPort().getPort())
            .build();
    }

    private static String podHost(Pod pod) {
        // A pod without a status throws NullPointerException here; a status without an IP gives
        // ClientFailureException instead.
        String ip = Objects.requireNonNull(pod.getStatus()).getPodIP();
        if (ip == null) {
            throw new ClientFailureException("Error making request to pod " + pod.getMetadata().getName() + ": it does not have an IP assigned");
        }
        // Dots become dashes, the form that cluster DNS uses for IP-based names.
        return ip.replace(".", "-");
    }

    public <T> Promise<T> connectToNamedPort(Pod pod, String portContainerName, String portName, Function<URI, Promise<T>> request) {
        // The port lookup runs before any promise is created, so a failure it raises is thrown
        // directly rather than through the promise.
        int port = findContainerPort(pod, portContainerName, portName);
        return connect(pod, port, request);
    }
}
