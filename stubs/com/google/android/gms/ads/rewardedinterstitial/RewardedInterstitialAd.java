// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        deliver(new RewardedInterstitialAd(unitId), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
