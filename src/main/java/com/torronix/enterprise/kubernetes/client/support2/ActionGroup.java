/*
 * Turns a lazily built stream of outputs into a fully built one. If building fails, the stream is
 * replaced by a single ExceptionOutput. Subclasses supply actions() and the path of the error
 * entry.
 */
package com.torronix.enterprise.kubernetes.client.support2;

import com.torronix.enterprise.kubernetes.client.support.ExceptionOutput;
import com.torronix.enterprise.kubernetes.client.support.Output;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A collection step whose failure becomes one error entry in the bundle instead of ending the
 * bundle.
 */
public abstract class ActionGroup implements ActionSupplier {

    private final String errorFilePath;

    protected ActionGroup(String errorFilePath) {
        this.errorFilePath = errorFilePath;
    }

    abstract Stream<Output> actions();

    @Override
    public Stream<Output> getActions() {
        return withErrorHandling(errorFilePath, this::actions);
    }

    /**
     * The actions are built at once, so a failure while listing them is caught here and written
     * to errorFilePath.
     */
    public static Stream<Output> withErrorHandling(String errorFilePath, Supplier<Stream<Output>> actions) {
        try {
            // Collecting forces the whole pipeline, flatMap and map included, to run inside the
            // try. Returning the stream unread would let its exceptions escape later. Outputs
            // already built are dropped on failure, and Errors that are not RuntimeExceptions are
            // not caught.
            List<Output> outputs = actions.get().collect(Collectors.toList());
            return outputs.stream();
        } catch (RuntimeException e) {
            return Stream.of(new ExceptionOutput(errorFilePath, e));
        }
    }
}
