package com.tapjoy.internal;

import java.io.Writer;

/**
 * Something that writes itself as one JSON value.
 */
public interface JsonWritable {
    void writeTo(Writer out);
}
