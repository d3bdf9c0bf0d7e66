/*
 * Maps each wire type number to its encoding; forWireType finds one by scanning the four
 * constants, as MessageReader.nextTag does with the low three bits of each key. rawAdapter moves a
 * field's value without interpreting it, which lets EventMessage keep fields it does not know.
 */
package com.tapjoy.internal;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * The protobuf wire types. rawAdapter reads and writes a field's value as it is on the wire: a
 * Long for the varint and fixed types, a ByteSequence for a length-delimited one.
 */
public enum ProtoFieldEncoding {
    VARINT(0),
    FIXED64(1),
    LENGTH_DELIMITED(2),
    FIXED32(5);

    public final int wireType;

    ProtoFieldEncoding(int wireType) {
        this.wireType = wireType;
    }

    public static ProtoFieldEncoding forWireType(int wireType) throws ProtocolException {
        for (ProtoFieldEncoding encoding : values()) {
            if (encoding.wireType == wireType) {
                return encoding;
            }
        }
        // Wire types 3, 4, 6 and 7 have no constant here and are rejected.
        throw new ProtocolException("Unexpected wire type " + wireType);
    }

    public MessageAdapter<Object> rawAdapter() {
        return new MessageAdapter<Object>(this, Object.class) {
            @Override
            public int encodedSize(Object value) {
                switch (fieldEncoding) {
                    // A varint value must be a Long; e.g. 150 takes 2 bytes.
                    case VARINT: return MessageWriter.varintSize((Long) value);
                    case FIXED64: return 8;
                    case FIXED32: return 4;
                    // Only LENGTH_DELIMITED reaches default: the size of its bytes without the
                    // length prefix, which encodedSizeWithTag adds.
                    default: return ((ByteSequence) value).size();
                }
            }

            @Override
            public void encode(MessageWriter writer, Object value) {
                switch (fieldEncoding) {
                    case VARINT: writer.writeVarint((Long) value); break;
                    case FIXED64: writer.writeFixed((Long) value, 8); break;
                    case FIXED32: writer.writeFixed((Long) value, 4); break;
                    // Only the bytes are written; encodeWithTag writes their length before them.
                    default: writer.writeBytes((ByteSequence) value);
                }
            }

            @Override
            public Object decode(MessageReader reader) throws IOException {
                switch (fieldEncoding) {
                    case VARINT: return reader.readVarint();
                    case FIXED64: return reader.readFixed(8);
                    // Comes back as a Long of four bytes read unsigned, so it is never negative.
                    case FIXED32: return reader.readFixed(4);
                    // readBytes reads the length prefix itself and throws EOFException if the
                    // bytes would pass the message limit.
                    default: return reader.readBytes();
                }
            }
        };
    }
}
