// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(new InterstitialAd(unitId), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
