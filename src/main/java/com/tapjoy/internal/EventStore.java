/*
 * Keeps a queue of event messages in a file and falls back to memory when disk access fails. The
 * constructor wraps a BufferedQueue around a DiskQueue whose serializer encodes and decodes each
 * event through EventMessage.ADAPTER. Every public operation holds the lock, which is the store
 * itself. Any exception from the queue triggers resetStore, which deletes the file, closes the old
 * queue if it is Closeable and switches to a MemoryQueue. The operation then returns a fallback
 * value instead of failing.
 */
package com.tapjoy.internal;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

public class EventStore implements Flushable {
    public final File file;
    /**
     * The lock is this instance, so outside code that synchronizes on the store is serialized with
     * these methods.
     */
    public final Object lock;
    public RandomAccessQueue<EventMessage> queue;

    public EventStore(File file) {
        this.file = file;
        this.lock = this;
        try {
            ObjectSerializer serializer = new ObjectSerializer() {
                @Override
                public void write(OutputStream out, Object object) {
                    EventMessage event = (EventMessage) object;
                    EventMessage.ADAPTER.encodeTo(out, event);
                }

                @Override
                public Object read(InputStream in) throws IOException {
                    return EventMessage.ADAPTER.decodeFrom(in);
                }
            };
            DiskQueue<EventMessage> diskQueue = new DiskQueue<>(file, serializer);
            queue = new BufferedQueue<>(diskQueue);
        } catch (Exception e) {
            // If the file queue cannot be built, the file is deleted and the store starts in
            // memory, so construction still yields a working store.
            resetStore();
        }
    }

    public void add(EventMessage event) {
        synchronized (lock) {
            try {
                queue.add(event);
            } catch (Exception e) {
                // disk failure, so reset and try once more
                resetStore();
                try {
                    queue.add(event);
                } catch (Exception e2) {
                    // still having troubles, so ignore this event
                    return;
                }
            }
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            try {
                return queue.isEmpty();
            } catch (Exception e) {
                resetStore();
                // After a reset the new queue is empty, so the fallback values true here and 0 in
                // size match its state.
                return true;
            }
        }
    }

    /**
     * Callers hold the lock, except the constructor. Whatever the old queue held is dropped along
     * with the file.
     */
    public final void resetStore() {
        file.delete();
        if (queue instanceof Closeable) {
            try {
                ((Closeable) queue).close();
            } catch (Exception e2) {
                // ignore
            }
        }
        queue = new MemoryQueue<>(new LinkedList<EventMessage>());
    }

    public void remove(int count) {
        synchronized (lock) {
            try {
                // Removes the first count events. On failure the reset leaves an empty queue
                // anyway.
                queue.removeFirst(count);
            } catch (Exception e) {
                resetStore();
            }
        }
    }

    public int size() {
        synchronized (lock) {
            try {
                return queue.size();
            } catch (Exception e) {
                resetStore();
                return 0;
            }
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            // Queues that are not Flushable are left untouched.
            if (queue instanceof Flushable) {
                try {
                    ((Flushable) queue).flush();
                } catch (Exception e) {
                    resetStore();
                }
            }
        }
    }

    @Nullable
    public EventMessage get(int position) {
        synchronized (lock) {
            try {
                return queue.get(position);
            } catch (Exception e) {
                resetStore();
                // A null result means either that a failure reset the store or that the queue
                // itself returned null for that position.
                return null;
            }
        }
    }
}
