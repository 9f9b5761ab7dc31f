/*
 * Turns any failure from a command into a HandledException whose message says what went wrong and
 * what to do next. report chooses a formatter by exception type, and each branch ends by throwing,
 * so report never returns normally. Cluster exceptions get a template chosen by their exact class,
 * Kubernetes client exceptions are split into certificate, authentication and other connection
 * problems, and anything unrecognised gets the generic template. Each message gains a
 * troubleshooting-documentation footer, and the original stack trace reaches the error stream only
 * when stack traces were requested.
 */
package com.torronix.enterprise.admincli;

import com.torronix.enterprise.cli.HandledException;
import com.torronix.enterprise.kubernetes.client.g.ClientFailureException;
import com.torronix.enterprise.kubernetes.client.g.ClusterException;
import com.torronix.enterprise.kubernetes.client.g.KubernetesOperationException;
import com.torronix.enterprise.kubernetes.client.g.MissingConfigMapException;
import com.torronix.enterprise.kubernetes.client.g.MissingConfigMapKeyException;
import com.torronix.enterprise.kubernetes.client.g.MissingDeploymentException;
import com.torronix.enterprise.kubernetes.client.g.MissingPodException;
import com.torronix.enterprise.kubernetes.client.g.MultipleInstallationsException;
import com.torronix.enterprise.kubernetes.client.g.NoInstallationFoundException;
import com.torronix.enterprise.kubernetes.client.g.UnableToListNamespacesException;
import com.torronix.enterprise.kubernetes.client.g.UnknownNamespaceException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.fabric8.kubernetes.client.KubernetesClientException;

import java.io.PrintStream;
import java.net.URL;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.function.Supplier;

import javax.net.ssl.SSLException;

class ErrorReporter {

    /**
     * Has one %s slot for the exception message; also the fallback for cluster exceptions with no
     * entry in MESSAGE_TEMPLATES.
     */
    private static final String UNEXPECTED_ERROR_TEMPLATE = "ERROR:\n"
            + "    Unexpected problem executing command:\n"
            + "    %s\n"
            + "\n"
            + "Please contact Gradle Enterprise support.";
    private static final String NOT_RUNNING_TEMPLATE = "ERROR:\n"
            + "    %s\n"
            + "\n"
            + "Please ensure Gradle Enterprise is installed and running before invoking this command.";
    /**
     * Keyed by exact class: getOrDefault uses e.getClass(), so a subclass of a listed exception
     * gets the generic template. Map.of rejects duplicate keys when the class initialises, and
     * several keys share NOT_RUNNING_TEMPLATE.
     */
    private static final Map<Class<? extends ClusterException>, String> MESSAGE_TEMPLATES = Map.of(
            MissingConfigMapKeyException.class, NOT_RUNNING_TEMPLATE,
            MissingConfigMapException.class, NOT_RUNNING_TEMPLATE,
            MissingDeploymentException.class, NOT_RUNNING_TEMPLATE,
            UnknownNamespaceException.class, "ERROR:\n"
                    + "    %s\n"
                    + "\n"
                    + "Please ensure you have an existing namespace configured in your kubeconfig file or specified as '--kube-ns' command option.",
            NoInstallationFoundException.class, "ERROR:\n"
                    + "    %s\n"
                    + "\n"
                    + "Please add a namespace to your kubeconfig file or specify one as '--kube-ns' command option.",
            MultipleInstallationsException.class, "ERROR:\n"
                    + "    %s\n"
                    + "\n"
                    + "Please add a namespace to your kubeconfig file or specify one as '--kube-ns' command option.",
            UnableToListNamespacesException.class, "ERROR:\n"
                    + "    %s\n"
                    + "\n"
                    + "Please add a namespace to your kubeconfig file or specify one as '--kube-ns' command option.",
            MissingPodException.class, NOT_RUNNING_TEMPLATE,
            ClientFailureException.class, "ERROR:\n"
                    + "    %s\n"
                    + "\n"
                    + "Please contact Gradle Enterprise support."
    );

    private final PrintStream errorStream;
    private final boolean showStacktrace;
    /**
     * Called only while formatting a connection error, so the URL lookup, and any failure in it,
     * waits until it is needed; it may return null.
     */
    private final Supplier<URL> kubernetesUrlSupplier;

    ErrorReporter(PrintStream errorStream, boolean showStacktrace, Supplier<URL> kubernetesUrlSupplier) {
        this.errorStream = errorStream;
        this.showStacktrace = showStacktrace;
        this.kubernetesUrlSupplier = kubernetesUrlSupplier;
    }

    void report(Throwable t) {
        // Order matters, because an exception matching several types takes the first branch;
        // HandledException is rethrown unchanged before the generic RuntimeException branch could
        // wrap it.
        if (t instanceof KubernetesClientException) {
            reportClusterConnectionError((KubernetesClientException) t);
        } else if (t instanceof ClusterException) {
            reportApiError((ClusterException) t);
        } else if (t instanceof KubernetesOperationException) {
            reportDatabaseError((KubernetesOperationException) t);
        } else if (t instanceof HandledException) {
            throw (HandledException) t;
        } else if (t instanceof RuntimeException) {
            reportUnexpectedError((RuntimeException) t);
        } else {
            // The wrapper's message is the cause's toString, so an IOException("disk full") shows
            // as "java.io.IOException: disk full".
            reportUnexpectedError(new RuntimeException(t));
        }
    }

    @SuppressFBWarnings(value = "SECFSM", justification = "Format strings are constants inside a constant map")
    private void reportApiError(ClusterException e) {
        // Example: a MissingPodException with message "no pod" yields NOT_RUNNING_TEMPLATE with
        // "no pod" in its %s slot.
        throw toHandledException(String.format(MESSAGE_TEMPLATES.getOrDefault(e.getClass(), UNEXPECTED_ERROR_TEMPLATE), e.getMessage()), e);
    }

    private void reportClusterConnectionError(KubernetesClientException e) {
        String connectedToDescription = getServerUrlDescription();
        // The certificate check runs before the status-code check, so a failure caused by
        // SSLException is reported as a certificate problem whatever its code.
        if (e.getCause() instanceof SSLException || e.getCause() instanceof CertificateException) {
            throw toHandledException("ERROR:\n"
                            + "    Invalid certificate connecting to '" + connectedToDescription + "'.\n"
                            + "\n"
                            + "Please ensure your kubeconfig file contains a valid certificate or specify '--kube-trust-certs' to ignore certificate validation.",
                    e);
        } else if (e.getCode() == 401) {
            // HTTP 401 means the API server rejected the supplied credentials.
            throw toHandledException("ERROR:\n"
                            + "    Authentication issue connecting to '" + connectedToDescription + "'.\n"
                            + "\n"
                            + "Please check oauth-token in kubeconfig file or specify a valid token as '--kube-token' command option.",
                    e);
        } else {
            // Any other client failure, including other status codes, shows the raw client
            // message.
            throw toHandledException("ERROR:\n"
                            + "    Problem connecting to application at '" + connectedToDescription + "':\n"
                            + "    " + e.getMessage() + "\n"
                            + "\n"
                            + "Please contact Gradle Enterprise support.",
                    e);
        }
    }

    private void reportDatabaseError(KubernetesOperationException e) {
        throw toHandledException("ERROR:\n"
                        + "    An error occurred while executing the database query.\n"
                        + "    " + e.getMessage() + "\n"
                        + "\n"
                        + "Please try again. If the problem persists please contact Gradle Enterprise Support.",
                e);
    }

    private void reportUnexpectedError(RuntimeException e) {
        throw toHandledException(String.format(UNEXPECTED_ERROR_TEMPLATE, e.getMessage()), e);
    }

    private HandledException toHandledException(String message, Throwable t) {
        // The stack trace is printed here, at conversion time, and only with --stacktrace; the
        // throwable itself is not passed to withMessage.
        logStackTrace(t);
        return HandledException.withMessage(message + "\n" + "\n" + "Troubleshooting documentation: https://support.example/help/admin-cli-connection-troubleshooting");
    }

    private String getServerUrlDescription() {
        try {
            URL kubernetesURL = kubernetesUrlSupplier.get();
            // A null URL and a thrown exception both fall back to the phrase "the Kubernetes
            // server", after a note on the error stream.
            if (kubernetesURL != null) {
                return kubernetesURL.toString();
            } else {
                errorStream.println("Could not find the Kubernetes server URL");
                return "the Kubernetes server";
            }
        } catch (Exception e) {
            errorStream.println("Exception thrown while getting the Kubernetes server URL");
            logStackTrace(e);
            return "the Kubernetes server";
        }
    }

    @SuppressFBWarnings(value = "ERRMSG", justification = "Stacktraces are obfuscated")
    private void logStackTrace(Throwable t) {
        // Set from the --stacktrace flag through AdminCliCommand.showStacktrace.
        if (showStacktrace) {
            t.printStackTrace(errorStream);
        }
    }

}
