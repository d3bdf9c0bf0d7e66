/*
 * An IndexedQueue that forwards each operation to the LinkedList it was given, so that list is
 * shared with the caller.
 */
package com.tapjoy.internal;

import java.util.LinkedList;

public class MemoryQueue<E> extends IndexedQueue<E> {
    public final LinkedList<E> list;

    public MemoryQueue(LinkedList<E> list) {
        this.list = list;
    }

    @Override
    public boolean offer(E e) {
        return list.offer(e);
    }

    @Override
    public E poll() {
        return list.poll();
    }

    @Override
    public E peek() {
        return list.peek();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public void removeFirst(int count) {
        // Clearing the sublist view removes the first count elements from the list itself; a count
        // beyond the size throws.
        list.subList(0, count).clear();
    }
}
