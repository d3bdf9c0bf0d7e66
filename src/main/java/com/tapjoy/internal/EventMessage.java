/*
 * Defines an event whose ADAPTER decodes every field generically: each tag's value is read by the
 * raw adapter for its wire type and added to the builder as an unknown field. Encoding writes
 * those stored bytes back unchanged, and equality, hash and text rest on them alone.
 */
package com.tapjoy.internal;

import java.io.IOException;

/**
 * An event. Its fields are named nowhere in this part of the SDK, so all of them are kept as
 * unknown fields and written back as they came.
 */
public final class EventMessage extends ProtoMessage<EventMessage, EventMessage.Builder> {
    public static final MessageAdapter<EventMessage> ADAPTER = new MessageAdapter<EventMessage>(ProtoFieldEncoding.LENGTH_DELIMITED, EventMessage.class) {
        @Override
        public EventMessage decode(MessageReader reader) throws IOException {
            Builder builder = new Builder();
            // If the reader has just peeked a length-delimited tag, the limit shrinks to this
            // nested message; otherwise it stays where it was, e.g. the data's end for a fresh
            // reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                ProtoFieldEncoding fieldEncoding = reader.peekedEncoding;
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawAdapter().decode(reader));
            }
            // Throws if the fields did not end exactly at the limit, then restores the enclosing
            // limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(MessageWriter writer, EventMessage value) {
            // The stored unknown-field bytes are written as they are, with no tag or length added
            // here.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(EventMessage value) {
            // Matches encode exactly: the byte count of the stored unknown fields.
            return value.unknownFields().size();
        }
    };

    public EventMessage(ByteSequence unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventMessage && unknownFields().equals(((EventMessage) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return "EventMessage{unknownFields=" + unknownFields() + "}";
    }

    public static final class Builder extends ProtoMessage.Builder<EventMessage, Builder> {
        public EventMessage build() {
            return new EventMessage(buildUnknownFields());
        }
    }
}
