// Stand-in for AppLovin MAX (an ad service, not rebuilt here): a full-screen ad of one unit id;
// MaxRewardedAd adds the reward. Callbacks are posted to the main looper; tag "AppLovin".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Answers loads from AppLovinSdk.noFill and shows from its static revenue and displayFails fields,
 * posting every callback to the main looper; a displayed ad is also hidden in that same posted
 * step.
 */
public class MaxInterstitialAd {
    private final String unitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    /**
     * The activity is ignored in this stub, unlike AppLovin MAX, which uses it to present the ad.
     */
    public MaxInterstitialAd(String unitId, Activity activity) {
        this.unitId = unitId;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        final boolean fill = !AppLovinSdk.noFill.contains(unitId);
        Log.i("AppLovin", "loadAd unit=" + unitId + " answer=" + (fill ? "loaded" : "no fill"));
        post(() -> {
            if (fill) {
                ready = true;
                listener.onAdLoaded(new MaxAd(unitId, 0));
            } else {
                listener.onAdLoadFailed(unitId, new MaxError());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final MaxAd ad = new MaxAd(unitId, AppLovinSdk.revenue == null ? 0 : AppLovinSdk.revenue);
        final boolean paid = AppLovinSdk.revenue != null && revenueListener != null;
        final boolean reward = this instanceof MaxRewardedAd;
        ready = false;
        if (AppLovinSdk.displayFails) {
            Log.i("AppLovin", "showAd unit=" + unitId + " answer=display failed");
            post(() -> listener.onAdDisplayFailed(ad, new MaxError()));
            return;
        }
        Log.i("AppLovin", "showAd unit=" + unitId + " answer=displayed" + (paid ? " revenue=" + ad.getRevenue() : "")
                + (reward ? " rewarded" : "") + " hidden");
        post(() -> {
            listener.onAdDisplayed(ad);
            if (paid) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (reward) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }
}
