package com.tapjoy.internal;

/**
 * One value, read and set from any thread.
 */
public final class ValueHolder<T> {
    public volatile T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
