/*
 * Supplies a stream of bundle outputs; empty() gives a supplier whose stream has no outputs.
 */
package com.torronix.enterprise.kubernetes.client.support2;

import com.torronix.enterprise.kubernetes.client.support.Output;

import java.util.stream.Stream;

public interface ActionSupplier {

    Stream<Output> getActions();

    static ActionSupplier empty() {
        return Stream::empty;
    }
}
