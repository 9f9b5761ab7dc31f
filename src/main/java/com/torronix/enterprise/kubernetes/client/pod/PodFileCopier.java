/*
 * Copies one file between the local disk and a pod container by running sh -c with dd in the
 * container. A download streams dd's stdout into a local file, and an upload streams the local
 * file into dd's stdin. Callers must set container, directory and file name with the chained
 * setters before copying, and requireConfigured rejects a copier that lacks any of them. Both copy
 * methods print the captured remote stderr and return false on a timeout or a nonzero exit code,
 * and they throw on local I/O errors.
 */
package com.torronix.enterprise.kubernetes.client.pod;

import com.torronix.nullability.Nullable;

import io.fabric8.kubernetes.client.KubernetesClientException;
import io.fabric8.kubernetes.client.dsl.ExecWatch;
import io.fabric8.kubernetes.client.dsl.PodResource;
import io.fabric8.kubernetes.client.dsl.TtyExecErrorChannelable;
import io.fabric8.kubernetes.client.dsl.internal.OperationSupport;
import io.fabric8.kubernetes.client.dsl.internal.core.v1.PodOperationsImpl;
import io.fabric8.kubernetes.client.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public class PodFileCopier {

    private static final String PATH_SEPARATOR = "/";

    /**
     * 2 * 60 * 1000 = 120000 ms. This is the download's exit-code wait and the upload's fallback
     * wait.
     */
    private static final int DEFAULT_TIMEOUT_MILLIS = 2 * 60 * 1000;

    /**
     * Measured in seconds; forPod uses it as the quiet period in waitForErrors.
     */
    private static final int DEFAULT_CONSUME_ERROR_TIMEOUT = 3;

    private final PodResource pod;

    private final int consumeErrorTimeout;

    /**
     * container, directory and fileName stay null until their setters run, and they are kept
     * across copies.
     */
    @Nullable
    private String container;

    @Nullable
    private String directory;

    @Nullable
    private String fileName;

    private PodFileCopier(PodResource pod, int consumeErrorTimeout) {
        this.pod = pod;
        this.consumeErrorTimeout = consumeErrorTimeout;
    }

    public static PodFileCopier forPod(PodResource pod) {
        return forPodWithTimeout(pod, DEFAULT_CONSUME_ERROR_TIMEOUT);
    }

    public static PodFileCopier forPodWithTimeout(PodResource pod, int consumeErrorTimeout) {
        return new PodFileCopier(pod, consumeErrorTimeout);
    }

    public PodFileCopier inContainer(String container) {
        this.container = container;
        return this;
    }

    public PodFileCopier inDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public PodFileCopier withFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public boolean copyFromPod(Path pathToCopy, PrintStream err) {
        prepareLocalDirectory(pathToCopy);

        ByteArrayOutputStream errOut = new ByteArrayOutputStream();
        TtyExecErrorChannelable exec =
            pod.inContainer(container)
                .redirectingOutput()
                .writingError(errOut);
        // The joined path is shell-quoted so that spaces and special characters reach dd as one
        // operand. status=none keeps dd's transfer statistics out of stderr, so errOut holds only
        // errors.
        String command = String.format("dd if=%s status=none", PodOperationsImpl.shellQuote(directory + PATH_SEPARATOR + fileName));
        try (ExecWatch watch = exec.exec("sh", "-c", command)) {
            try (BufferedInputStream out = new BufferedInputStream(watch.getOutput())) {
                // Returns once the remote stdout ends. REPLACE_EXISTING overwrites an earlier
                // download at the same path.
                Files.copy(out, pathToCopy, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                printRemoteError(err, errOut);
                throw KubernetesClientException.launderThrowable("Error while copying file: " + fileName, e);
            }

            CompletableFuture<Integer> exitCode = watch.exitCode();
            // The exit code is awaited only after the whole file has been read.
            if (!Utils.waitUntilReady(exitCode, DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                printRemoteError(err, errOut);
                err.println("Copy file request didn't complete in " + DEFAULT_TIMEOUT_MILLIS + "ms");
                return false;
            }

            Integer exitCodeValue = exitCode.getNow(null);
            // A completed but null exit code counts as success, as in copyToPod.
            if (exitCodeValue != null && exitCodeValue != 0) {
                printRemoteError(err, errOut);
                err.println("Copy file request finished with an unexpected exit code: " + exitCodeValue);
                return false;
            }

            return true;
        }
    }

    public boolean copyToPod(Path pathToUpload, PrintStream err) {
        checkUploadFile(pathToUpload);

        ByteArrayOutputStream errOut = new ByteArrayOutputStream();
        TtyExecErrorChannelable exec =
            pod.inContainer(container)
                .redirectingInput()
                .writingError(errOut);

        // mkdir -p creates the remote directory if needed, and dd then writes its stdin to the
        // file.
        String command = String.format("mkdir -p %s && dd of=%s",
            PodOperationsImpl.shellQuote(Objects.requireNonNull(directory)),
            PodOperationsImpl.shellQuote(directory + PATH_SEPARATOR + fileName));
        CompletableFuture<Integer> exitCode;
        try (ExecWatch watch = exec.exec("sh", "-c", command)) {
            // Closing this stream at the end of the try also closes the exec stdin, which gives dd
            // the end of input it needs to finish.
            try (BufferedOutputStream in = new BufferedOutputStream(watch.getInput())) {
                Files.copy(pathToUpload, in);
            } catch (IOException e) {
                printRemoteError(err, errOut);
                throw KubernetesClientException.launderThrowable("Error while uploading file " + pathToUpload, e);
            }

            // The exit-code future is taken inside the try because the watch is closed at the end
            // of it. The wait for completion happens afterwards.
            exitCode = watch.exitCode();

            // Runs before the watch closes, to give late stderr output time to reach errOut. Its
            // boolean result is not used.
            waitForErrors(errOut);
        }

        // Uses the client's upload request timeout when the exec object is an OperationSupport,
        // and 120000 ms otherwise.
        int timeoutInMillis = uploadTimeout(exec);
        if (!Utils.waitUntilReady(exitCode, timeoutInMillis, TimeUnit.MILLISECONDS)) {
            printRemoteError(err, errOut);
            err.println("Upload file request didn't complete in " + timeoutInMillis + "ms");
            return false;
        }

        Integer exitCodeValue = exitCode.getNow(null);
        if (exitCodeValue != null && exitCodeValue != 0) {
            printRemoteError(err, errOut);
            err.println("Upload file request finished with an unexpected exit code: " + exitCodeValue);
            return false;
        }

        return true;
    }

    /**
     * Returns once consumeErrorTimeout seconds pass without errIn growing, parking one second
     * between checks; each growth restarts the window. With a timeout of 3 and no errors it
     * returns after about 3 to 4 seconds, and bytes that arrive at second 2 push that to about 5.
     * A timeout of 0 returns at once.
     */
    private boolean waitForErrors(ByteArrayOutputStream errIn) {
        long timeoutToConsumeError = TimeUnit.SECONDS.toNanos(consumeErrorTimeout);
        long sleepTime = TimeUnit.MILLISECONDS.toNanos(1000);

        long lastCheckedAt = System.nanoTime();
        int currentError = 0;
        long currentTime;
        while ((currentTime = System.nanoTime()) - lastCheckedAt < timeoutToConsumeError) {
            int nextError = errIn.size();
            if (nextError > currentError) {
                currentError = nextError;
                lastCheckedAt = currentTime;
            } else {
                LockSupport.parkNanos(sleepTime);
            }
        }

        return errIn.size() > 0;
    }

    /**
     * Creates missing parent directories only when neither the target nor its parent exists, and
     * throws if mkdirs fails.
     */
    private void prepareLocalDirectory(Path pathToCopy) {
        requireConfigured();

        File file = pathToCopy.toFile();
        if (!(file.exists() || file.getParentFile().exists())) {
            if (!file.getParentFile().mkdirs()) {
                throw KubernetesClientException.launderThrowable(new IOException("Failed to create directory: " + file.getParentFile()));
            }
        }
    }

    /**
     * Rejects directories and missing paths before any remote command runs.
     */
    private void checkUploadFile(Path pathToUpload) {
        requireConfigured();

        if (!pathToUpload.toFile().isFile()) {
            throw new IllegalArgumentException("Path to upload is not a file");
        }
    }

    /**
     * Each check throws NullPointerException naming the setting that is still unset.
     */
    private void requireConfigured() {
        Objects.requireNonNull(container, "Container should be configured");
        Objects.requireNonNull(directory, "Directory should be configured");
        Objects.requireNonNull(fileName, "File name should be configured");
    }

    private static int uploadTimeout(TtyExecErrorChannelable operation) {
        if (operation instanceof OperationSupport) {
            return ((OperationSupport) operation).getConfig().getUploadRequestTimeout();
        }

        // Default used when the operation does not expose a client configuration
        return DEFAULT_TIMEOUT_MILLIS;
    }

    /**
     * Prints nothing for an empty buffer. Otherwise it prints a header, the raw remote bytes and
     * blank lines, and an IOException from the write is rethrown unchecked through
     * launderThrowable.
     */
    private static void printRemoteError(PrintStream err, ByteArrayOutputStream errOut) {
        byte[] bytes = errOut.toByteArray();
        if (bytes.length == 0) {
            return;
        }

        try {
            err.println("Remote error:");
            err.write(bytes);
            err.println();
            err.println();
        } catch (IOException e) {
            throw KubernetesClientException.launderThrowable("Error while printing the error", e);
        }
    }
}
