package com.tapjoy.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns one element into bytes and back; read gets a stream holding exactly what write wrote.
 */
public interface ObjectSerializer {
    void write(OutputStream out, Object object) throws IOException;

    Object read(InputStream in) throws IOException;
}
