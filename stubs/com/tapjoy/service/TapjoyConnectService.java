// Stand-in for Tapjoy's connect service (an ad service, not rebuilt here): it answers the connect
// request that TapjoyConnectCore sends, accepting it unless a test or run set refuse.
package com.tapjoy.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapjoy.ConnectListener;

import java.util.Map;

public final class TapjoyConnectService {
    /** Set by a test or run: every connect request is refused. */
    public static volatile boolean refuse;

    public static void connect(String appId, String sdkKey, String sdkType, Map<String, ?> flags, final ConnectListener listener) {
        final boolean accepted = !refuse;
        Log.i("TapjoyService", "connect appId=" + appId + " sdkKey=" + sdkKey + " sdkType=" + sdkType
                + " flags=" + flags + " -> " + (accepted ? "accepted" : "refused"));
        // The answer comes later, on the main looper, never inside this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (accepted) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }
}
