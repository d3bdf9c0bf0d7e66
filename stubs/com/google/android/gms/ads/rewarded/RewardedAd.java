// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(new RewardedAd(unitId), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
