package com.tapjoy.internal;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;

/**
 * Reads the protobuf wire format from bytes. A field's value is read right after nextTag read its
 * tag; a nested message is read between beginMessage and endMessage.
 */
public final class MessageReader {
    public final byte[] data;
    public int pos;
    // The end of the message being read
    public int limit;
    // The encoding of the field whose tag nextTag read last
    public ProtoFieldEncoding peekedEncoding;

    public MessageReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /**
     * A nested message (after a length-delimited tag) ends where its length prefix says; the
     * outermost one at the end of the data. The token is the enclosing limit, for endMessage.
     */
    public long beginMessage() throws IOException {
        long token = limit;
        if (peekedEncoding == ProtoFieldEncoding.LENGTH_DELIMITED) {
            int length = (int) readVarint();
            limit = pos + length;
        }
        peekedEncoding = null;
        return token;
    }

    // Returns -1 at the end of the message.
    public int nextTag() throws IOException {
        if (pos >= limit) {
            return -1;
        }
        long key = readVarint();
        peekedEncoding = ProtoFieldEncoding.forWireType((int) key & 7);
        return (int) (key >>> 3);
    }

    public void endMessage(long token) throws IOException {
        if (pos != limit) {
            throw new ProtocolException("Message ended at " + pos + ", expected " + limit);
        }
        limit = (int) token;
    }

    public int readByte() throws IOException {
        if (pos >= limit) {
            throw new EOFException();
        }
        return data[pos++] & 0xFF;
    }

    public long readVarint() throws IOException {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    // Little-endian, as the fixed wire types are
    public long readFixed(int size) throws IOException {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value |= (long) readByte() << (8 * i);
        }
        return value;
    }

    public ByteSequence readBytes() throws IOException {
        int length = (int) readVarint();
        if (pos + length > limit) {
            throw new EOFException();
        }
        byte[] bytes = new byte[length];
        System.arraycopy(data, pos, bytes, 0, length);
        pos += length;
        return new ByteSequence(bytes);
    }
}
