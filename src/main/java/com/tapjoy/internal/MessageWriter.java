/*
 * Appends wire-format pieces to an in-memory byte buffer; toByteSequence copies out what was
 * written so far.
 */
package com.tapjoy.internal;

import java.io.ByteArrayOutputStream;

/**
 * Writes the protobuf wire format into memory.
 */
public final class MessageWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static int varintSize(long value) {
        int size = 1;
        // Counts seven-bit groups: e.g. 300 needs 2 bytes, and a negative value, shifted as
        // unsigned, takes 10.
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public void writeTag(int tag, ProtoFieldEncoding encoding) {
        writeVarint(((long) tag << 3) | encoding.wireType);
    }

    public void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            // Low seven bits first, high bit set while more follow: 300 is written as AC 02.
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeFixed(long value, int size) {
        for (int i = 0; i < size; i++) {
            // Little-endian; write keeps only the low byte of each shifted int.
            out.write((int) (value >>> (8 * i)));
        }
    }

    public void writeBytes(ByteSequence bytes) {
        out.write(bytes.bytes, 0, bytes.bytes.length);
    }

    public ByteSequence toByteSequence() {
        return new ByteSequence(out.toByteArray());
    }
}
