package com.tapjoy.internal;

import androidx.annotation.Nullable;

/**
 * A general purpose cache.
 *
 * @param <K>
 *            Cache keys type.
 * @param <V>
 *            Cache values type.
 */
public abstract class AbstractCache<K, V> implements KeyValueCache<K, V> {
    @Override
    public V get(K k) {
        // Passing false means a lookup never creates an entry. A missing key and a stored null
        // both return null.
        CacheEntry<V> entry = getEntry(k, false);
        return entry != null ? entry.value : null;
    }

    @Nullable
    public abstract CacheEntry<V> getEntry(K key, boolean createIfNecessary);
}
