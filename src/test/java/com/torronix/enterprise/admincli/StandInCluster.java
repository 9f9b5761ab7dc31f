/*
 * Starts a StandIn server from the stubs/k8s-standin directory with a new temp state directory and
 * LabelSelectors.NAME_PREFIX as the name prefix, and builds the CLI argument arrays that reach it.
 * Tests call start() once per test and close() afterwards. client() gives direct access for setup
 * and checks, and run() sends a command through CliRun with the installation namespace added.
 */
package com.torronix.enterprise.admincli;

import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.stubs.k8s.StandIn;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Kubernetes stand-in of stubs/k8s-standin with a fresh seeded installation, and the CLI's
 * arguments that point at it.
 */
final class StandInCluster implements AutoCloseable {

    static final String NAMESPACE = "enterprise";
    static final String PREFIX = LabelSelectors.NAME_PREFIX;

    final StandIn standIn;
    final Path state;

    private StandInCluster(StandIn standIn, Path state) {
        this.standIn = standIn;
        this.state = state;
    }

    static StandInCluster start() {
        try {
            Path state = Files.createTempDirectory("standin-");
            // The directory path is relative, so it resolves against the working directory, which
            // must be the project directory.
            return new StandInCluster(StandIn.start(Path.of("stubs/k8s-standin"), state, PREFIX, 0), state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    KubernetesClient client() {
        return standIn.client();
    }

    /**
     * The command with the options that reach the stand-in's installation namespace.
     */
    String[] args(String... command) {
        return withoutNamespace(command, "--kube-ns", NAMESPACE);
    }

    /**
     * The command words come first, then the URL and token, then any extra options; the caller
     * decides whether --kube-ns is given and with what value.
     */
    String[] withoutNamespace(String[] command, String... more) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        args.addAll(List.of("--kube-url", standIn.url(), "--kube-token", "stand-in"));
        args.addAll(Arrays.asList(more));
        return args.toArray(new String[0]);
    }

    CliRun run(String... command) {
        return CliRun.run(args(command));
    }

    @Override
    public void close() {
        standIn.close();
    }
}
