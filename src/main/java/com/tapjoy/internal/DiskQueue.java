package com.tapjoy.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * A queue kept in a file, so it survives a reopen. The file starts with the position of the first
 * record; each record is its length, then the bytes the serializer wrote. Removed records stay in
 * the file until the queue is empty, when the file is cut back to its header.
 */
public class DiskQueue<E> extends IndexedQueue<E> implements Closeable {
    public static final int HEADER = 4;
    public final RandomAccessFile file;
    public final ObjectSerializer serializer;
    // Where each record starts, oldest first
    public final ArrayList<Long> positions = new ArrayList<>();

    public DiskQueue(File path, ObjectSerializer serializer) throws IOException {
        this.serializer = serializer;
        file = new RandomAccessFile(path, "rw");
        if (file.length() < HEADER) {
            writeFirst(HEADER);
        }
        file.seek(0);
        for (long pos = file.readInt(); pos < file.length(); pos += 4 + file.readInt()) {
            positions.add(pos);
            file.seek(pos);
        }
    }

    public void writeFirst(long position) throws IOException {
        file.seek(0);
        file.writeInt((int) position);
    }

    @Override
    public boolean offer(E e) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            serializer.write(bytes, e);
            long pos = file.length();
            file.seek(pos);
            file.writeInt(bytes.size());
            file.write(bytes.toByteArray());
            positions.add(pos);
            return true;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        try {
            file.seek(positions.get(index));
            byte[] bytes = new byte[file.readInt()];
            file.readFully(bytes);
            return (E) serializer.read(new ByteArrayInputStream(bytes));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void removeFirst(int count) {
        positions.subList(0, count).clear();
        try {
            if (positions.isEmpty()) {
                file.setLength(HEADER);
                writeFirst(HEADER);
            } else {
                writeFirst(positions.get(0));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public E peek() {
        return isEmpty() ? null : get(0);
    }

    @Override
    public E poll() {
        E e = peek();
        if (e != null) {
            removeFirst(1);
        }
        return e;
    }

    @Override
    public int size() {
        return positions.size();
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
