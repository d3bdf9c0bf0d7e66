// Stand-in for SafeDK (an ad-monitoring service injected at build time, not rebuilt here): logs the
// application class starting, tag "SafeDK".
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Context app) {
        Log.d("SafeDK", "appClassOnCreateBefore " + app.getClass().getName());
    }
}
