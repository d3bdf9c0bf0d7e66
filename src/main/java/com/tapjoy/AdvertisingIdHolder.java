/*
 * Looks up the device's advertising ID through Google Play services and caches it with whether ad
 * tracking is allowed. The getters return null and false until fetchAdvertisingId succeeds.
 */
package com.tapjoy;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdHolder {

    public String advertisingId;

    public boolean trackingEnabled;

    public Context context;

    public AdvertisingIdHolder(Context context) {
        this.context = context;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean fetchAdvertisingId() {

        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = info.getId();
            trackingEnabled = !info.isLimitAdTrackingEnabled();
            return true;

        } catch (Exception | Error e) {
            // Any Exception or Error ends here as false, leaving previously cached values in
            // place.
            return false;
        }
    }

}
