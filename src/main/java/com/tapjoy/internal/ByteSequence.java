/*
 * Wraps a byte array as a value: equality and hash follow the contents, and toString prints two
 * lowercase hex digits per byte.
 */
package com.tapjoy.internal;

import java.util.Arrays;

/**
 * Bytes that are not changed after construction, compared by content.
 */
public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        // The array is kept as given, not copied, so the caller must leave it unchanged
        // afterwards.
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    // In hex, e.g. "[089601]"
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (byte b : bytes) {
            // A negative byte is formatted unsigned by Formatter, so -1 prints as ff.
            builder.append(String.format("%02x", b));
        }
        return builder.append(']').toString();
    }
}
