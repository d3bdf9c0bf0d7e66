/*
 * Builds JSON text step by step into a StringWriter through a JsonOutputWriter, and each fluent
 * method returns this so calls can be chained. Every IOException from the writer is passed to
 * InternalUtil.rethrow, so no method declares a checked exception. toString and writeTo flush
 * writer.out before reading the buffer, so text still held in the writer is included. The static
 * toJson does the same for a single value on a fresh writer.
 */
package com.tapjoy.internal;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class JsonBuilder implements JsonWritable {
    public final StringWriter buffer = new StringWriter();

    public final JsonOutputWriter writer = new JsonOutputWriter(buffer);

    public static String toJson(Object object) {
        StringWriter buffer = new StringWriter();
        JsonOutputWriter writer = new JsonOutputWriter(buffer);
        try {
            writer.writeValue(object);
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            // If rethrow returned, throw null would raise a NullPointerException; the statement
            // also lets the method end without a return value.
            throw null;
        }
        try {
            // Flushing before reading the buffer moves any text still held in the writer into it.
            writer.flush();
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
        return buffer.toString();
    }

    @Override
    public void writeTo(Writer out) {
        try {
            writer.out.flush();
            out.write(buffer.toString());
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    public JsonBuilder beginObject() {
        try {
            writer.beginObject();
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    public JsonBuilder valueLong(long value) {
        try {
            // beforeValue(false) runs before the digits are written straight to writer.out, which
            // bypasses the writer's own value methods; for example, -7 is written as -7.
            writer.beforeValue(false);
            writer.out.write(Long.toString(value));
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    public JsonBuilder valueJson(JsonWritable value) {
        try {
            writer.beforeValue(false);
            // The writable writes its own text directly into writer.out, so that text is inserted
            // as given at the current position.
            value.writeTo(writer.out);
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }
    public JsonBuilder valueNumber(Number value) {
        try {
            writer.writeNumber(value);
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    public JsonBuilder valueString(String value) {
        try {
            writer.writeString(value);
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    public JsonBuilder endObject() {
        try {
            writer.endObject();
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    public JsonBuilder name(String name) {
        try {
            writer.writeName(name);
            return this;
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

    @Override
    public String toString() {
        try {
            writer.out.flush();
            return buffer.toString();
        } catch (IOException e) {
            InternalUtil.rethrow(e);
            throw null;
        }
    }

}
