// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the device's advertising id.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class AdvertisingIdClient {
    // Made once per run.
    private static final String ID = UUID.randomUUID().toString();

    /** Blocks in the real SDK, so it refuses the main thread. */
    public static Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.i("MobileAds", "getAdvertisingIdInfo -> IllegalStateException: main thread");
            throw new IllegalStateException("getAdvertisingIdInfo called on the main thread");
        }
        Log.i("MobileAds", "getAdvertisingIdInfo -> id " + ID + ", limit ad tracking false");
        return new Info();
    }

    public static class Info {
        public String getId() {
            return ID;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
