/*
 * Holds the Kubernetes connection settings given on the command line; each option is inherited by
 * subcommands and hidden from the generated option list.
 */
package com.torronix.enterprise.admincli;

import com.torronix.nullability.Nullable;

import picocli.CommandLine;

public class KubeOptions {

    /**
     * Help footer text for the hidden options in picocli's %n and @|...|@ markup; it matches the
     * footer declared on AdminCliCommand.
     */
    public static final String CLUSTER_OPTIONS_FOOTER = ""
            + "%n"
            + "@|bold Kubernetes cluster options:|@%n"
            + "      @|fg(yellow) --kube-ctx|@=<context>   The Kubernetes context name. Defaults to current context if one is selected.%n"
            + "      @|fg(yellow) --kube-ns|@=<namespace>  The namespace containing Gradle Enterprise.%n"
            + "      @|fg(yellow) --kube-url|@=<url>       The Kubernetes API URL for the cluster.%n"
            + "      @|fg(yellow) --kube-token|@=<token>   The OAuth token to use.%n"
            + "      @|fg(yellow) --kube-trust-certs|@     Ignore certificate validation errors.";

    private static final boolean KUBE_OPTIONS_ENABLED = true;

    /**
     * Stays null when the option is not given, as do the namespace, URL and token below.
     */
    @CommandLine.Option(names = {"--kube-ctx"}, paramLabel = "<context>", scope = CommandLine.ScopeType.INHERIT, hidden = true, description = "The Kubernetes context name. Defaults to current context if one is selected.")
    @Nullable
    public String kubeContext;

    @CommandLine.Option(names = {"--kube-ns"}, paramLabel = "<namespace>", scope = CommandLine.ScopeType.INHERIT, hidden = true, description = "The namespace containing Gradle Enterprise.")
    @Nullable
    public String kubeNamespace;

    @CommandLine.Option(names = {"--kube-url"}, paramLabel = "<url>", scope = CommandLine.ScopeType.INHERIT, hidden = true, description = "The Kubernetes API URL for the cluster.")
    @Nullable
    public String kubeUrl;

    @CommandLine.Option(names = {"--kube-token"}, paramLabel = "<token>", scope = CommandLine.ScopeType.INHERIT, hidden = true, description = "The OAuth token to use.")
    @Nullable
    public String kubeToken;

    /**
     * False unless the flag is present; a picocli boolean option takes no value.
     */
    @CommandLine.Option(names = {"--kube-trust-certs"}, scope = CommandLine.ScopeType.INHERIT, hidden = true, description = "Ignore certificate validation errors for the connection.")
    public boolean kubeTrustCerts;
}
