/*
 * Gives a random-access queue an iterator that walks by index, using the queue's own size and get
 * methods.
 */
package com.tapjoy.internal;

import java.util.AbstractQueue;
import java.util.Iterator;

/**
 *   An iterable queue implementation.  The iterator only allows removal
 *   of the first element.
 */
public abstract class IndexedQueue<E> extends AbstractQueue<E> implements RandomAccessQueue<E> {
    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            int index = 0;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public E next() {
                return get(index++);
            }

            @Override
            public void remove() {
                // Removal is allowed only right after the first next, when index is 1.
                // removeFirst(1) shifts every element down, so index goes back to 0 to point at
                // the new head; repeating next and remove drains the queue from the front.
                if (index == 1) {
                    removeFirst(1);
                    index = 0;
                } else {
                    throw new UnsupportedOperationException("For the first element only");
                }
            }
        };
    }
}
