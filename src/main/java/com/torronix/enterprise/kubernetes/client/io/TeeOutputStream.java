/*
 * Duplicates every write, flush and close to two streams, always to the first stream and then to
 * the second.
 */
package com.torronix.enterprise.kubernetes.client.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes everything to both streams.
 */
public class TeeOutputStream extends OutputStream {

    private final OutputStream first;
    private final OutputStream second;

    public TeeOutputStream(OutputStream first, OutputStream second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void write(int b) throws IOException {
        // If the first stream throws, the second never receives the byte. The same holds for the
        // array write and for flush.
        first.write(b);
        second.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        first.write(b, off, len);
        second.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        first.flush();
        second.flush();
    }

    @Override
    public void close() throws IOException {
        // The finally closes the second stream even when closing the first throws. If both throw,
        // the second exception is the one that propagates.
        try {
            first.close();
        } finally {
            second.close();
        }
    }
}
