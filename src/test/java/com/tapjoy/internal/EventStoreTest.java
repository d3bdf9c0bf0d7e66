/*
 * Checks that the file-backed event store keeps adds, flushes and removes across new instances on
 * the same file. When the file can't be opened, it falls back to an in-memory queue. It also
 * checks that an event batch survives an encode and decode round trip, unknown fields of every
 * wire encoding included. Events are built only from unknown fields, so equality rests on those
 * fields.
 */
package com.tapjoy.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

// The event store and the event batch's wire format.
public class EventStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Field 1 holds the id as a varint and field 2 the name's bytes; two calls with the same
     * arguments give equal events.
     */
    static EventMessage event(long id, String name) {
        EventMessage.Builder builder = new EventMessage.Builder();
        builder.addUnknownField(1, ProtoFieldEncoding.VARINT, id);
        builder.addUnknownField(2, ProtoFieldEncoding.LENGTH_DELIMITED, new ByteSequence(name.getBytes()));
        return builder.build();
    }

    @Test
    public void keepsEventsAcrossReopen() throws IOException {
        File file = folder.newFile("events");
        EventStore store = new EventStore(file);
        store.add(event(1, "start"));
        // 300 is above 127, so its varint takes two bytes, unlike the one-byte id above.
        store.add(event(300, "click"));
        store.flush();

        EventStore reopened = new EventStore(file);
        assertEquals(2, reopened.size());
        assertEquals(event(300, "click"), reopened.get(1));
        // No flush follows, yet the next reopen expects the removal on disk, so remove must write
        // through.
        reopened.remove(1);

        EventStore again = new EventStore(file);
        assertEquals(1, again.size());
        assertEquals(event(300, "click"), again.get(0));
    }

    @Test
    public void goesOnInMemoryWhenTheFileCannotBeOpened() {
        // The "missing" directory does not exist, so the file can't be opened and the store must
        // go on with a MemoryQueue.
        EventStore store = new EventStore(new File(folder.getRoot(), "missing/events"));
        assertTrue(store.queue instanceof MemoryQueue);
        store.add(event(7, "offline"));
        assertEquals(1, store.size());
        assertEquals(event(7, "offline"), store.get(0));
    }

    @Test
    public void batchRoundTripKeepsUnknownFields() throws IOException {
        EventBatch.Builder builder = new EventBatch.Builder();
        builder.events.add(event(1, "start"));
        builder.events.add(event(2, "end"));
        // One unknown field of each encoding: varint, fixed32, fixed64 holding a negative value,
        // and length-delimited.
        builder.addUnknownField(9, ProtoFieldEncoding.VARINT, 150L);
        builder.addUnknownField(10, ProtoFieldEncoding.FIXED32, 0x01020304L);
        builder.addUnknownField(11, ProtoFieldEncoding.FIXED64, -2L);
        builder.addUnknownField(12, ProtoFieldEncoding.LENGTH_DELIMITED, new ByteSequence(new byte[]{5, 6}));
        EventBatch batch = builder.build();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EventBatch.ADAPTER.encodeTo(out, batch);
        // The precomputed size must equal the bytes actually written.
        assertEquals(EventBatch.ADAPTER.encodedSize(batch), out.size());
        EventBatch decoded = EventBatch.ADAPTER.decodeFrom(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(batch, decoded);
        assertEquals(batch.hashCode(), decoded.hashCode());
        assertEquals(batch.unknownFields(), decoded.unknownFields());

        // toString shows each event through its unknown fields, and an empty list with no unknown
        // fields leaves only the type name.
        assertEquals("EventBatch{events=[EventMessage{unknownFields=[0801120473746172]}]}",
                new EventBatch(Collections.singletonList(event(1, "star")), new ByteSequence(new byte[0])).toString());
        assertEquals("EventBatch{}", new EventBatch(Arrays.<EventMessage>asList(), new ByteSequence(new byte[0])).toString());
    }
}
