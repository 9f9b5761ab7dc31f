/*
 * Stores a byte count that is never negative. The factories convert binary units with overflow
 * checks, and the private constructor rejects negatives, so every instance holds zero or more
 * bytes.
 */
package com.torronix.enterprise.java.storage;

/**
 * An amount of storage in bytes, made from binary units (1 KiB = 1024 bytes).
 */
public final class StorageSize implements Comparable<StorageSize> {

    private static final long KIBIBYTE = 1024L;
    private static final long MEBIBYTE = KIBIBYTE * 1024L;
    private static final long GIBIBYTE = MEBIBYTE * 1024L;

    private final long bytes;

    private StorageSize(long bytes) {
        if (bytes < 0) {
            throw new IllegalArgumentException("Storage size can't be negative: " + bytes);
        }
        this.bytes = bytes;
    }

    public static StorageSize ofBytes(long bytes) {
        return new StorageSize(bytes);
    }

    public static StorageSize ofKibibytes(long kibibytes) {
        // multiplyExact throws ArithmeticException on overflow instead of wrapping. A negative
        // count is multiplied and then rejected by the constructor, so ofKibibytes(-1) throws
        // IllegalArgumentException.
        return new StorageSize(Math.multiplyExact(kibibytes, KIBIBYTE));
    }

    public static StorageSize ofMebibytes(long mebibytes) {
        return new StorageSize(Math.multiplyExact(mebibytes, MEBIBYTE));
    }

    public static StorageSize ofGibibytes(long gibibytes) {
        // ofGibibytes(2) is 2147483648 bytes, one more than Integer.MAX_VALUE, so getBytesAsInt
        // throws for it.
        return new StorageSize(Math.multiplyExact(gibibytes, GIBIBYTE));
    }

    public long getBytes() {
        return bytes;
    }

    /**
     * Throws ArithmeticException when the size does not fit an int.
     */
    public int getBytesAsInt() {
        return Math.toIntExact(bytes);
    }

    @Override
    public int compareTo(StorageSize other) {
        return Long.compare(bytes, other.bytes);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageSize && ((StorageSize) o).bytes == bytes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(bytes);
    }

    @Override
    public String toString() {
        // Always printed in bytes, so ofMebibytes(1) prints "1048576 bytes".
        return bytes + " bytes";
    }

}
