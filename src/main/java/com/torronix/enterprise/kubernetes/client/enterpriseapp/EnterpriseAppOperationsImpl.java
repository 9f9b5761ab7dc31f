/*
 * Works on the enterprise app container through three channels. Password resets go as an HTTP POST
 * to a named container port, the default password comes from the secret API, and the license comes
 * from command execution inside the container. resetPassword and readLicense first locate a pod
 * with the ENTERPRISE_APP label and throw MissingPodException when none exists. License reading
 * tries shell commands in order and returns the first successful output; otherwise it returns one
 * failure that joins every command's error.
 */
package com.torronix.enterprise.kubernetes.client.enterpriseapp;

import com.google.inject.Inject;
import com.torronix.enterprise.java.outcome.Outcome;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.g.ClientFailureException;
import com.torronix.enterprise.kubernetes.client.g.MissingPodException;
import com.torronix.enterprise.kubernetes.client.j.PodExec;
import com.torronix.enterprise.kubernetes.client.pods.AbstractPodOperations;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.ratpack.exec.blocking.BlockingExec;
import com.torronix.ratpack.http.client.HttpClientModule;

import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.dsl.PodResource;
import io.netty.handler.codec.http.HttpHeaderValues;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

import ratpack.http.client.HttpClient;

public class EnterpriseAppOperationsImpl extends AbstractPodOperations implements EnterpriseAppOperations {

    private static final String containerName = "gradle-enterprise-app";
    /**
     * Secret and key read by getDefaultPassword; Kubernetes secret data is Base64 encoded.
     */
    public static final String defaultPasswordSecretName = "gradle-default-system-password-secret";
    public static final String passwordKey = "password";

    public EnterpriseAppOperationsImpl(KubernetesClient client, PodConnector podRequestOperations) {
        super(client, podRequestOperations);
    }

    @Inject
    EnterpriseAppOperationsImpl(KubernetesConfiguration configuration, KubernetesClient client, PodConnector podRequestOperations) {
        super(configuration, client, podRequestOperations);
    }

    @Override
    protected LabelSelectors.Label getLabel() {
        return LabelSelectors.Label.ENTERPRISE_APP;
    }

    @Override
    protected String getContainerName() {
        return containerName;
    }

    /**
     * Posts the new password as a form body to /system-auth/reset on the container's named port,
     * sending the X-Local-Token obtained for the same pod. URLEncoder turns a b&c into a+b%26c so
     * the password cannot split the form. Returns 0 on success; a status of 400 or above throws
     * ClientFailureException.
     */
    @Override
    public int resetPassword(String password) {
        var pod = getEnterprisePod();
        var response = Objects.requireNonNull(BlockingExec.execute(
                    new HttpClientModule(),
                    HttpClient.class,
                    client -> podRequests.connectToNamedPort(pod, containerName, protocol, uri -> client.request(
                            URI.create(uri + "/system-auth/reset"),
                            spec -> spec
                                    .post()
                                    .body(body -> body
                                            .text("password=" + URLEncoder.encode(password, StandardCharsets.UTF_8))
                                            .type(HttpHeaderValues.APPLICATION_X_WWW_FORM_URLENCODED)
                                    )
                                    .headers(headers -> headers.set("X-Local-Token", getLocalToken(pod)))
                    ))));

        // Any status under 400, including redirects, counts as success.
        if (response.getStatusCode() >= 400) {
            throw new ClientFailureException("Error during reset-password operation, call ends with http code " + response.getStatusCode());
        }

        return 0;
    }

    /**
     * Empty when the secret is absent or has no password key; otherwise the value is
     * Base64-decoded and read with LabelSelectors.CHARSET.
     */
    @Override
    public Optional<String> getDefaultPassword() {
        return Optional
                .ofNullable(client.secrets().inNamespace(configuration.getNamespace()).withName(defaultPasswordSecretName).get())
                .map(secret -> secret.getData().get(passwordKey))
                .map(w -> Base64.getDecoder().decode(w))
                .map(w -> new String(w, LabelSelectors.CHARSET));
    }

    @Override
    public Outcome<String, String> readLicense() {
        // The exec call needs a PodResource handle, not the Pod object.
        PodResource enterpriseAppPod = getEnterprisePodResource();

        // Fallbacks in order: the support script, then the file named by an environment variable,
        // then the content variable from the sourced configuration file. The last command exits 1
        // when that variable is empty.
        List<String[]> shellCommands = List.of(
                new String[]{ "/opt/gradle/support/license.sh" },
                new String[]{ "bash", "-c", "cat $GEAPP_LICENSE__FILE_PATH" },
                new String[]{ "bash", "-c", "set -e ; source $GE_APPENV_CONFIGURATION_FILE ; if [ -z $GEAPP_LICENSE__CONTENT ] ; then echo No GEAPP_LICENSE__CONTENT ; exit 1 ; else echo $GEAPP_LICENSE__CONTENT; fi" }
        );

        StringBuilder errors = new StringBuilder();

        // Tries each command in turn, returning the first success and collecting the errors of the others
        for (String[] shellCommand : shellCommands) {
            var result = runCommand(enterpriseAppPod, shellCommand);
            if (result.isSuccess()) {
                return result;
            }

            // Blank line between error blocks, none before the first.
            if (errors.length() > 0) {
                errors.append("\n\n");
            }

            errors.append("Error running ").append(StringUtils.join(shellCommand, ' ')).append(":\n");
            errors.append(result.getFailure());
        }

        // Reached only when all three commands failed.
        return Outcome.failure(errors.toString());

    }

    /**
     * Captures the output in memory and maps the exec result. An exec failure becomes its stack
     * trace, and a nonzero code such as 1 becomes Unexpected exit code 1 followed by the output. A
     * null exit code counts as success.
     */
    @SuppressWarnings("ConstantConditions")
    private static Outcome<String, String> runCommand(PodResource enterpriseAppPod, String... command) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Outcome<Integer, Throwable> exitCode = PodExec.execInContainer(
                out,
                true,
                Outcome::success,
                Outcome::failure,
                enterpriseAppPod,
                containerName,
                command
        );

        if (exitCode.isFailure()) {
            return Outcome.failure(ExceptionUtils.getStackTrace(exitCode.getFailure()));
        }

        String stdout = out.toString(StandardCharsets.UTF_8);
        if (exitCode.get() != null && exitCode.get() != 0) {
            return Outcome.failure(String.format("Unexpected exit code %d\n\n", exitCode.get()) + stdout);
        }

        return Outcome.success(stdout);
    }

    /**
     * MissingPodException carries the configured namespace.
     */
    private Pod getEnterprisePod() {
        return findPod(LabelSelectors.Label.ENTERPRISE_APP).orElseThrow(() -> new MissingPodException(configuration.getNamespace()));
    }

    private PodResource getEnterprisePodResource() {
        // Looks the found pod up by name in the same namespace to get its resource handle.
        return client.pods().inNamespace(configuration.getNamespace()).withName(getEnterprisePod().getMetadata().getName());
    }
}
