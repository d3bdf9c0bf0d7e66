package com.tapjoy.internal;

import java.util.HashMap;

/**
 * A plain map; it is not synchronized, so its users lock it.
 */
public class SimpleMap<K, V> extends HashMap<K, V> {
}
