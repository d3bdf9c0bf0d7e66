// Stand-in for SafeDK (an ad-monitoring service injected at build time, not rebuilt here): logs
// what it is told, tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
