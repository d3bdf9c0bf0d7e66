// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the load and show
// logic that its interstitial, rewarded, rewarded interstitial and app-open ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private final String unitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAd(String unitId) {
        this.unitId = unitId;
    }

    /** Posts ad to cb, or a no-fill error when its unit id is in MobileAds.NO_FILL. */
    protected static <T extends FullScreenAd> void deliver(T ad, AdLoadCallback<T> cb) {
        String what = ad.getClass().getSimpleName() + ".load " + ad.getAdUnitId();
        LoadAdError error = MobileAds.noFill(ad.getAdUnitId());
        Handler main = new Handler(Looper.getMainLooper());
        if (error != null) {
            Log.i(MobileAds.TAG, what + " -> " + error);
            main.post(() -> cb.onAdFailedToLoad(error));
        } else {
            Log.i(MobileAds.TAG, what + " -> loaded, " + ad.getResponseInfo());
            main.post(() -> cb.onAdLoaded(ad));
        }
    }

    public String getAdUnitId() {
        return unitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /**
     * Shows the ad once; reward, when given, hears onUserEarnedReward before the dismissal, unless
     * MobileAds.closeBeforeReward is set.
     */
    protected void present(Activity activity, OnUserEarnedRewardListener reward) {
        String what = getClass().getSimpleName() + ".show " + unitId + " in " + activity.getClass().getSimpleName();
        FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {};
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            AdError error = new AdError(1, "ad already shown");
            Log.i(MobileAds.TAG, what + " -> " + error);
            main.post(() -> cb.onAdFailedToShowFullScreenContent(error));
            return;
        }
        shown = true;
        boolean earned = reward != null && !MobileAds.closeBeforeReward;
        Log.i(MobileAds.TAG, what + " -> showed, impression, " + (earned ? "reward, " : "") + "dismissed");
        main.post(cb::onAdShowedFullScreenContent);
        main.post(cb::onAdImpression);
        main.post(() -> MobileAds.pay(what, paidListener));
        if (earned) {
            main.post(() -> reward.onUserEarnedReward(new RewardItem() {}));
        }
        main.post(cb::onAdDismissedFullScreenContent);
    }
}
