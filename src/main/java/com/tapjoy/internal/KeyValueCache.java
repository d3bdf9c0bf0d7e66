/*
 * A lookup from key to value; get is its one operation.
 */
package com.tapjoy.internal;

public interface KeyValueCache<K, V> {
    V get(K key);
}
