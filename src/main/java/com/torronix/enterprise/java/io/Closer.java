/*
 * Closes every resource in an Iterable and reports failures through Throwables.propagate.
 */
package com.torronix.enterprise.java.io;

/**
 * Closes several resources, each even when closing another failed.
 */
public final class Closer {

    private Closer() {
    }

    /**
     * Every resource is closed; the first failure is thrown afterwards, with the later ones added
     * to it as suppressed exceptions. A checked failure is thrown wrapped in a RuntimeException.
     */
    public static void closeAll(Iterable<? extends AutoCloseable> closeables) {
        Throwable failure = null;
        for (AutoCloseable closeable : closeables) {
            try {
                closeable.close();
            } catch (Throwable t) {
                if (failure == null) {
                    failure = t;
                } else {
                    failure.addSuppressed(t);
                }
            }
        }
        // With an empty iterable nothing is closed and nothing is thrown.
        if (failure != null) {
            // An unchecked first failure, including an Error, is thrown directly; a checked one
            // comes back wrapped and is thrown here.
            throw com.torronix.enterprise.java.exceptions.Throwables.propagate(failure);
        }
    }

}
