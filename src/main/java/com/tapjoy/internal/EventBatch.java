/*
 * Represents a protocol-buffer style message that holds a list of event messages plus any unknown
 * fields kept from decoding. EventBatchAdapter reads tag 1 entries into a Builder, stores every
 * other tag as an unknown field, and then builds the batch. Encoding writes the events under tag 1
 * followed by the saved unknown bytes. equals, hashCode and toString all derive from the events
 * list and the unknown fields.
 */
package com.tapjoy.internal;

import java.io.IOException;
import java.util.List;

public final class EventBatch extends ProtoMessage<EventBatch, EventBatch.Builder> {
    public static final MessageAdapter<EventBatch> ADAPTER = new EventBatchAdapter();

    public final List<EventMessage> events;

    public EventBatch(List<EventMessage> events, ByteSequence unknownFields) {
        super(ADAPTER, unknownFields);
        this.events = InternalUtil.immutableCopyOf("events", events);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EventBatch)) return false;
        EventBatch o = (EventBatch) other;
        return unknownFields().equals(o.unknownFields())
                && events.equals(o.events);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the shared cachedHashCode field, where 0 means not yet computed,
        // so a batch whose computed hash is 0 is recomputed on every call; the value is the
        // unknown-fields hash times 37 plus the events hash.
        int result = super.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + events.hashCode();
            super.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!events.isEmpty()) builder.append(", events=").append(events);
        // The builder starts with ", events=" only when there are events, and replacing its first
        // two characters with the prefix drops the leading ", ". One event e gives
        // "EventBatch{events=[e]}"; no events gives "EventBatch{}" because replace clamps the end
        // to the empty length.
        return builder.replace(0, 2, "EventBatch{").append('}').toString();
    }

    public static final class EventBatchAdapter extends MessageAdapter {
        public EventBatchAdapter() {
            super(ProtoFieldEncoding.LENGTH_DELIMITED, EventBatch.class);
        }

        @Override
        public Object decode(MessageReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the message ends, and the token from beginMessage must be
            // handed to endMessage after the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.events.add(EventMessage.ADAPTER.decode(reader));
                        break;
                    default:
                        ProtoFieldEncoding fieldEncoding = reader.peekedEncoding;
                        // Unknown tags are decoded with the raw adapter for their peeked wire
                        // encoding and kept on the builder, so re-encoding writes them back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(MessageWriter writer, Object object) {
            EventBatch value = (EventBatch) object;
            EventMessage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events);
            // Events go first under tag 1 and the unknown fields follow as raw bytes; encodedSize
            // below must sum exactly these two parts.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Object object) {
            EventBatch value = (EventBatch) object;
            return EventMessage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
                    + value.unknownFields().size();
        }
    }

    public static final class Builder extends ProtoMessage.Builder<EventBatch, Builder> {
        public List<EventMessage> events;

        public Builder() {
            // The builder starts with an empty mutable list for decode to append to, and build
            // passes that list on together with the collected unknown fields.
            events = InternalUtil.newMutableList();
        }

        public EventBatch build() {
            return new EventBatch(events, super.buildUnknownFields());
        }
    }
}
