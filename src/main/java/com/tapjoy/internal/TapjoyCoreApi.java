package com.tapjoy.internal;

import android.app.Activity;
import android.content.Context;

import com.tapjoy.ConnectListener;
import com.tapjoy.PlacementListener;
import com.tapjoy.TJPlacement;

import java.util.Hashtable;

/**
 * What the SDK offers, and whether it is connected.
 */
public abstract class TapjoyCoreApi {
    // Set on a successful connect, which is answered on another thread than the reader's.
    public volatile boolean isConnected;

    // A fresh id for each successful connect; null before the first.
    public volatile String sessionId;

    public abstract boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, ConnectListener listener);

    public abstract String getSdkKey();

    public abstract String getVersion();

    public abstract void setActivity(Activity activity);

    public abstract TJPlacement createPlacement(String placementName, PlacementListener listener);
}
