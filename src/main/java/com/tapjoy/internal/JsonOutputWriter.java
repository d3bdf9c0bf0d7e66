/*
 * Writes JSON to a Writer as calls arrive, checking structure as it goes: the top scope on the
 * stack decides whether the next token needs a comma, needs a name first, or is not allowed. Each
 * open pushes one scope and each close pops it. writeValue walks maps and collections recursively
 * through these same calls, so nesting is checked there too. Nothing is buffered here; flush only
 * flushes the underlying writer.
 */
package com.tapjoy.internal;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one JSON document to out, keeping its nesting as a stack of JsonScope.
 */
public class JsonOutputWriter {
    public final Writer out;
    public final ArrayList<JsonScope> stack = new ArrayList<>();

    public JsonOutputWriter(Writer out) {
        this.out = out;
        // After the root value closes, this scope reads NONEMPTY_DOCUMENT, so any further value
        // reaches beforeValue's default case and throws.
        stack.add(JsonScope.EMPTY_DOCUMENT);
    }

    /**
     * Maps become objects, collections arrays; numbers and booleans are written as they print,
     * any other value as a string.
     */
    public void writeValue(Object value) throws IOException {
        if (value == null) {
            beforeValue(false);
            out.write("null");
        } else if (value instanceof Map) {
            beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a null key becomes the name null and an
                // Integer key 1 becomes "1".
                writeName(String.valueOf(entry.getKey()));
                writeValue(entry.getValue());
            }
            endObject();
        } else if (value instanceof Collection) {
            open(JsonScope.EMPTY_ARRAY, '[');
            for (Object element : (Collection<?>) value) {
                writeValue(element);
            }
            // An array closed with no elements still has EMPTY_ARRAY on top; close accepts either
            // state, giving [].
            close(JsonScope.EMPTY_ARRAY, JsonScope.NONEMPTY_ARRAY, ']');
        } else if (value instanceof Number) {
            writeNumber((Number) value);
        } else if (value instanceof Boolean) {
            beforeValue(false);
            out.write(value.toString());
        } else if (value instanceof JsonWritable) {
            // The separator is written here; the object then writes its own JSON text straight to
            // out.
            beforeValue(false);
            ((JsonWritable) value).writeTo(out);
        } else {
            // Any other type, e.g. a Character or an enum, becomes a quoted string of its
            // toString.
            writeString(value.toString());
        }
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void beginObject() throws IOException {
        open(JsonScope.EMPTY_OBJECT, '{');
    }

    public void endObject() throws IOException {
        close(JsonScope.EMPTY_OBJECT, JsonScope.NONEMPTY_OBJECT, '}');
    }

    public void open(JsonScope empty, char bracket) throws IOException {
        // Passes true so a bracket may begin the document; the enclosing scope's separator is
        // written before the bracket.
        beforeValue(true);
        stack.add(empty);
        out.write(bracket);
    }

    public void close(JsonScope empty, JsonScope nonempty, char bracket) throws IOException {
        JsonScope top = stack.get(stack.size() - 1);
        // Closing an array inside an object, or an object whose last name still waits for a value
        // (DANGLING_NAME), throws here.
        if (top != empty && top != nonempty) {
            throw new IllegalStateException("Nesting problem: " + top);
        }
        stack.remove(stack.size() - 1);
        out.write(bracket);
    }

    /**
     * Writes the separator a value needs where it stands. Only an object or array (root true) may
     * start the document, and a document holds one value.
     */
    public void beforeValue(boolean root) throws IOException {
        int top = stack.size() - 1;
        switch (stack.get(top)) {
            case EMPTY_DOCUMENT:
                if (!root) {
                    throw new IllegalStateException("JSON must start with an object or an array");
                }
                // The root value is counted now, so a second root value falls into the default
                // case.
                stack.set(top, JsonScope.NONEMPTY_DOCUMENT);
                break;
            case EMPTY_ARRAY:
                stack.set(top, JsonScope.NONEMPTY_ARRAY);
                break;
            case NONEMPTY_ARRAY:
                // E.g. writing 1 then 2 in an array: the first only marks it nonempty, the second
                // gets a comma, giving [1,2].
                out.write(',');
                break;
            case DANGLING_NAME:
                // The value completes the pair, so the next writeName writes a comma first.
                stack.set(top, JsonScope.NONEMPTY_OBJECT);
                break;
            default:
                // Reached for NONEMPTY_DOCUMENT and for an object scope with no pending name, that
                // is, a value written where a name is required.
                throw new IllegalStateException("Nesting problem: " + stack.get(top));
        }
    }

    public void writeNumber(Number value) throws IOException {
        beforeValue(false);
        // E.g. Integer 3 writes 3 and Double 1.5 writes 1.5, unquoted.
        out.write(value.toString());
    }

    public void writeString(String value) throws IOException {
        beforeValue(false);
        string(value);
    }

    // The name's colon is written here, so its value needs no separator.
    public void writeName(String name) throws IOException {
        int top = stack.size() - 1;
        if (stack.get(top) == JsonScope.NONEMPTY_OBJECT) {
            out.write(',');
        } else if (stack.get(top) != JsonScope.EMPTY_OBJECT) {
            throw new IllegalStateException("Nesting problem: " + stack.get(top));
        }
        string(name);
        out.write(':');
        stack.set(top, JsonScope.DANGLING_NAME);
    }

    // Quotes and backslashes are escaped; control characters and the JavaScript line separators
    // are written as unicode escapes.
    public void string(String value) throws IOException {
        out.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                // Written as a backslash, u and four lowercase hex digits, e.g. 000a for a
                // newline.
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
        out.write('"');
    }
}
