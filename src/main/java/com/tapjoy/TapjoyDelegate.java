package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import com.tapjoy.internal.TapjoyApi;

import java.util.Hashtable;

public final class TapjoyDelegate {

    //This is needed to attach an activity to Tapjoy sdk.
    public static void attachActivity(Activity activity) {
        TapjoyApi.instance.setActivity(activity);
    }

    // Connects to the Tapjoy sdk.
    public static synchronized boolean connect(Context context, String sdkKey, Hashtable<String, ?> options, ConnectListener listener) {
        return TapjoyApi.instance.connect(context, sdkKey, options, listener);
    }

    // Create a placement.
    public static TJPlacement getPlacement(String placementName, PlacementListener tjPlacementListener) {
        return TapjoyApi.instance.createPlacement(placementName, tjPlacementListener);
    }

    public static String getSessionId() {
        return TapjoyApi.instance.sessionId;
    }

    /**
     * Reads the connector's isConnected, which a successful connect sets before its listener is
     * told.
     */
    public static boolean isConnected() {
        return TapjoyApi.instance.isConnected;
    }

    // Gets the current Tapjoy sdk version.
    public static String getSdkVersion() {
        return TapjoyApi.instance.getVersion();
    }
}
