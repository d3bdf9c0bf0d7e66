/*
 * Adapts one Iterator to Iterable. Every iterator call returns that same object, so a second loop
 * resumes where the first one stopped.
 */
package com.tapjoy.internal;

import java.util.Iterator;

public final class IterableWrapper implements Iterable {
    public final Iterator iterator;

    public IterableWrapper(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
