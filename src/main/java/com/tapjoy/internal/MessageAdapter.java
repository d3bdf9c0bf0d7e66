/*
 * Each adapter knows its type's wire encoding and supplies size, encode and decode for the bare
 * value; the WithTag methods add the field key around it, plus a length prefix for
 * length-delimited encodings. encodeTo and decodeFrom handle a whole top-level message with
 * neither. asRepeated wraps an element adapter so a list becomes one tagged field per element.
 */
package com.tapjoy.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Encodes and decodes one type in the protobuf wire format.
 */
public abstract class MessageAdapter<E> {
    public final ProtoFieldEncoding fieldEncoding;
    public final Class<?> javaType;

    public MessageAdapter(ProtoFieldEncoding fieldEncoding, Class<?> javaType) {
        this.fieldEncoding = fieldEncoding;
        this.javaType = javaType;
    }

    // The size of the value alone, without tag or length prefix
    public abstract int encodedSize(E value);

    public abstract void encode(MessageWriter writer, E value);

    public abstract E decode(MessageReader reader) throws IOException;

    public int encodedSizeWithTag(int tag, E value) {
        int size = encodedSize(value);
        // Only length-delimited values carry a length prefix, sized as a varint of the value's
        // size.
        if (fieldEncoding == ProtoFieldEncoding.LENGTH_DELIMITED) {
            size += MessageWriter.varintSize(size);
        }
        // The key is sized from tag << 3; the wire type fills only those three low zero bits, so
        // the varint length is the same. E.g. tag 3 with a 5-byte length-delimited value: 5 + 1 +
        // 1 = 7.
        return size + MessageWriter.varintSize(tag << 3);
    }

    public void encodeWithTag(MessageWriter writer, int tag, E value) {
        writer.writeTag(tag, fieldEncoding);
        if (fieldEncoding == ProtoFieldEncoding.LENGTH_DELIMITED) {
            // The length must precede the bytes, so it comes from encodedSize before encode runs;
            // the two must agree.
            writer.writeVarint(encodedSize(value));
        }
        encode(writer, value);
    }

    public void encodeTo(OutputStream out, E value) {
        MessageWriter writer = new MessageWriter();
        // No tag or length is written: the output is the bare message, which decodeFrom reads
        // back.
        encode(writer, value);
        try {
            writer.out.writeTo(out);
        } catch (IOException e) {
            // rethrow passes the IOException from the caller's stream on unchanged, though
            // encodeTo declares none.
            InternalUtil.rethrow(e);
        }
    }

    // Reads the stream to its end as one message.
    public E decodeFrom(InputStream in) throws IOException {
        return decode(new MessageReader(in.readAllBytes()));
    }

    /**
     * A repeated field: each element is written with the field's tag, and each occurrence read
     * gives one element.
     */
    public MessageAdapter<List<E>> asRepeated() {
        final MessageAdapter<E> element = this;
        return new MessageAdapter<List<E>>(fieldEncoding, List.class) {
            @Override
            public int encodedSizeWithTag(int tag, List<E> values) {
                // E.g. two varint elements of 5 under tag 1 take 1 + 1 bytes each, 4 in all; an
                // empty list gives 0 and writes nothing.
                int size = 0;
                for (E value : values) {
                    size += element.encodedSizeWithTag(tag, value);
                }
                return size;
            }

            @Override
            public void encodeWithTag(MessageWriter writer, int tag, List<E> values) {
                for (E value : values) {
                    element.encodeWithTag(writer, tag, value);
                }
            }

            @Override
            public int encodedSize(List<E> values) {
                throw new UnsupportedOperationException("Repeated values are sized with their tag");
            }

            @Override
            public void encode(MessageWriter writer, List<E> values) {
                throw new UnsupportedOperationException("Repeated values are written with their tag");
            }

            @Override
            public List<E> decode(MessageReader reader) throws IOException {
                // One decode reads one occurrence, so the caller gets an unmodifiable one-element
                // list per tag seen and must join them itself.
                return Collections.singletonList(element.decode(reader));
            }
        };
    }
}
