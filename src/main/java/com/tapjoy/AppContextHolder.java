package com.tapjoy;

import android.content.Context;

/**
 * Holds the application context, which outlives any activity passed in.
 */
public class AppContextHolder {
    public static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }
}
