/*
 * Gates each log call on one shared volatile flag, read afresh on every call, so enabling or
 * disabling it from any thread affects later calls only.
 */
package com.tapjoy;

import android.util.Log;

/**
 * Logs through android.util.Log only while logging is enabled; it is off until enabled.
 */
public class TapjoyLog {
    public static volatile boolean loggingEnabled;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void logError(String tag, TapjoyErrorMessage message) {
        if (loggingEnabled) {
            Log.e(tag, message.toString());
        }
    }

    public static void logWarning(String tag, String message) {
        if (loggingEnabled) {
            // A null message is logged as the word null.
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void logInfo(String tag, String message) {
        if (loggingEnabled) {
            // Info messages are passed on as given, null included.
            Log.i(tag, message);
        }
    }
}
