/*
 * Lists the nesting states a JSON writer can be in: arrays, objects, a pending name, documents and
 * closed.
 */
package com.tapjoy.internal;

public enum JsonScope {
    EMPTY_ARRAY,

    NONEMPTY_ARRAY,

    EMPTY_OBJECT,

    DANGLING_NAME,

    NONEMPTY_OBJECT,

    EMPTY_DOCUMENT,

    NONEMPTY_DOCUMENT,

    CLOSED;
}
