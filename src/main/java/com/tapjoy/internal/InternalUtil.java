package com.tapjoy.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InternalUtil {
    public static <T> List<T> immutableCopyOf(String name, List<T> list) {
        if (list == null) {
            throw new NullPointerException(name + " == null");
        }
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }

    public static <T> List<T> newMutableList() {
        return new ArrayList<T>();
    }

    /**
     * Throws t as it is, checked or not, without declaring it: T is inferred as RuntimeException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
