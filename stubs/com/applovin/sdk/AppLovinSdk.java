// Stand-in for AppLovin MAX (an ad service, not rebuilt here): the SDK entry. It also holds what a
// test or run sets for the ads: the unit ids that get no fill, the revenue a shown ad pays, and a
// display failure. Tag "AppLovin".
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AppLovinSdk {
    /** Unit ids whose loads fail with no fill (set by a test or run). */
    public static final Set<String> noFill = new HashSet<>();
    /** Revenue (USD) a shown ad pays; null: no revenue event (set by a test or run). */
    public static Double revenue;
    /** Shown ads fail to display (set by a test or run). */
    public static boolean displayFails;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String provider) {
        Log.i("AppLovin", "setMediationProvider " + provider);
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        Log.i("AppLovin", "initializeSdk answer=initialized");
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
