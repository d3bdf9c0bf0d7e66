// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an app-open ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    private AppOpenAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, AppOpenAdLoadCallback callback) {
        deliver(new AppOpenAd(unitId), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
