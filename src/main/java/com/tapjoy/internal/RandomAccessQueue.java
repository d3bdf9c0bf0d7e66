package com.tapjoy.internal;

import java.util.Queue;

/**
 * A queue whose elements can also be read by position and dropped from the head in bulk.
 */
public interface RandomAccessQueue<E> extends Queue<E> {
    E get(int index);

    void removeFirst(int count);
}
