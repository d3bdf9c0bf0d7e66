/*
 * A mutable box for one cached value, null until set.
 */
package com.tapjoy.internal;

public class CacheEntry<V> {
    public V value;
}
