// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): its entry point, and
// the static state a test or run sets for what the ad network answers (tag "MobileAds").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MobileAds {
    static final String TAG = "MobileAds";
    /** Ad unit ids that get no fill. */
    public static final Set<String> NO_FILL = new HashSet<>();
    /** What each shown ad pays to its OnPaidEventListener; null: no paid event. */
    public static AdValue paidValue;
    /** Shown ads are closed before they earn their reward. */
    public static boolean closeBeforeReward;
    /** The mediation adapter that serves the next loads. */
    public static String adapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        String description = "ready for " + context.getPackageName();
        Log.i(TAG, "initialize " + context.getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> {
            int latency = (int) (SystemClock.uptimeMillis() - start);
            AdapterStatus status = new AdapterStatus() {
                public String getDescription() {
                    return description;
                }

                public int getLatency() {
                    return latency;
                }
            };
            Map<String, AdapterStatus> map = Collections.singletonMap(MobileAds.class.getName(), status);
            Log.i(TAG, "initialization complete: " + MobileAds.class.getName() + " " + description + ", latency " + latency + " ms");
            listener.onInitializationComplete(() -> map);
        });
    }

    /** The answer to a load of unitId: a no-fill error, or null when it fills. */
    static LoadAdError noFill(String unitId) {
        return NO_FILL.contains(unitId) ? new LoadAdError(3, "No fill for " + unitId) : null;
    }

    /** Pays paidValue, if set, to l; runs inside a posted callback. */
    static void pay(String what, OnPaidEventListener l) {
        AdValue v = paidValue;
        if (v != null && l != null) {
            Log.i(TAG, what + " paid " + v);
            l.onPaidEvent(v);
        }
    }
}
