package com.torronix.ratpack.streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyableInputStream extends InputStream {
    private final InputStream source;

    public CopyableInputStream(InputStream inputStream) {
        source = inputStream;
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    /**
     * Reads the stream to its end and copies its last bytes, at most maxBytes of them, to out.
     *
     * @param out the stream to write to
     * @param maxBytes max bytes to copy
     * @throws IOException if an I/O error occurs.
     */
    public void copyTo(OutputStream out, final int maxBytes) throws IOException {
        // The buffer acts as a ring. Each full read overwrites it from 0, so after the last read
        // the older bytes sit at n..maxBytes.
        int bufferSize = maxBytes;
        byte[] buffer = new byte[bufferSize];

        int n, i = 0;
        do {
            n = readNBytes(buffer, 0, maxBytes);
            i++;
        } while (n == maxBytes);

        // Example with maxBytes 4 and 10 bytes: the reads return 4, 4, 2. The output is bytes 7–8
        // from positions 2–3, then bytes 9–10 from 0–1. With 8 bytes the last read returns 0, so
        // only the whole buffer is written.
        if (i == 1 && n != 0) {
            out.write(buffer, 0, n);
        } else if (i > 1) {
            // the older bytes sit behind position n, the newest ones before it
            out.write(buffer, n, maxBytes - n);
            out.write(buffer, 0, n);
        }
    }

    /**
     * Copies at most maxBytes from the start of the stream to out.
     */
    public void copyUpTo(OutputStream out, final int maxBytes) throws IOException {
        int bufferSize = 8192;
        byte[] buffer = new byte[bufferSize];

        int n, remaining = maxBytes;
        // Stops at end of stream or after maxBytes. A zero or negative maxBytes copies nothing.
        while (remaining > 0 && (n = this.read(buffer, 0, Math.min(remaining, bufferSize))) >= 0) {
            out.write(buffer, 0, n);
            remaining -= n;
        }
    }
}
