package com.tapjoy.internal;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Keeps added elements in memory until flush writes them to the disk queue together. Reads and
 * removals flush first; elements never flushed are lost on a reopen.
 */
public class BufferedQueue<E> extends IndexedQueue<E> implements Flushable, Closeable {
    public final DiskQueue<E> disk;
    public final LinkedList<E> buffer = new LinkedList<>();

    public BufferedQueue(DiskQueue<E> disk) {
        this.disk = disk;
    }

    @Override
    public boolean offer(E e) {
        return buffer.add(e);
    }

    @Override
    public E get(int index) {
        flush();
        return disk.get(index);
    }

    @Override
    public void removeFirst(int count) {
        flush();
        disk.removeFirst(count);
    }

    @Override
    public E peek() {
        flush();
        return disk.peek();
    }

    @Override
    public E poll() {
        flush();
        return disk.poll();
    }

    @Override
    public int size() {
        return disk.size() + buffer.size();
    }

    @Override
    public void flush() {
        for (E e : buffer) {
            disk.add(e);
        }
        buffer.clear();
    }

    @Override
    public void close() throws IOException {
        flush();
        disk.close();
    }
}
