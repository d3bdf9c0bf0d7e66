package com.tapjoy.internal;

/**
 * Base of the protobuf messages: the fields a message does not name are kept as unknown fields,
 * in their wire form, and written back as they came.
 */
public abstract class ProtoMessage<M, B> {
    public final transient MessageAdapter<M> adapter;
    public final transient ByteSequence unknownFields;
    // 0 until the subclass's hashCode computes it
    public transient int cachedHashCode;

    public ProtoMessage(MessageAdapter<M> adapter, ByteSequence unknownFields) {
        this.adapter = adapter;
        this.unknownFields = unknownFields;
    }

    public final ByteSequence unknownFields() {
        return unknownFields;
    }

    public abstract static class Builder<M, B> {
        public final MessageWriter unknownFields = new MessageWriter();

        // Writes the field in wire form, its tag included.
        public final void addUnknownField(int tag, ProtoFieldEncoding encoding, Object value) {
            encoding.rawAdapter().encodeWithTag(unknownFields, tag, value);
        }

        public final ByteSequence buildUnknownFields() {
            return unknownFields.toByteSequence();
        }
    }
}
