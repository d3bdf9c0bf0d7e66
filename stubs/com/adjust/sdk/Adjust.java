// Stand-in for the Adjust SDK (an ad attribution service, not rebuilt here): its server can't be
// reached, so each call logs what it would send, every field included (tag "Adjust").
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void onCreate(AdjustConfig c) {
        Log.i("Adjust", "onCreate token=" + c.token + " environment=" + c.environment + " logLevel=" + c.logLevel
                + " context=" + c.context.getPackageName());
    }

    public static void trackEvent(AdjustEvent e) {
        Log.i("Adjust", "trackEvent token=" + e.token + " params=" + e.params);
    }

    public static void trackAdRevenue(AdjustAdRevenue r) {
        Log.i("Adjust", "trackAdRevenue source=" + r.source + " revenue=" + r.revenue + " currency=" + r.currency
                + " network=" + r.network + " unit=" + r.unit + " placement=" + r.placement);
    }

    public static void onResume() {
        Log.i("Adjust", "onResume");
    }

    public static void onPause() {
        Log.i("Adjust", "onPause");
    }
}
