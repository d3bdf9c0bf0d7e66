// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Fills or fails a banner from MobileAds.NO_FILL, posting load, impression and paid events to the
 * main looper.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String unitId;
    private AdListener listener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAdUnitId() {
        return unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Posts onAdLoaded then the impression (and paid event), or onAdFailedToLoad on no fill. */
    public void loadAd(AdRequest request) {
        // Nothing checks that size and unit id were set, unlike the Mobile Ads SDK, which throws
        // IllegalStateException here.
        String what = "AdView.loadAd " + unitId + " " + adSize;
        LoadAdError error = MobileAds.noFill(unitId);
        Handler main = new Handler(Looper.getMainLooper());
        if (error != null) {
            Log.i(MobileAds.TAG, what + " -> " + error);
            main.post(() -> listener.onAdFailedToLoad(error));
            return;
        }
        ResponseInfo info = new ResponseInfo();
        Log.i(MobileAds.TAG, what + " -> loaded, " + info + ", impression");
        main.post(() -> {
            responseInfo = info;
            listener.onAdLoaded();
        });
        main.post(() -> {
            listener.onAdImpression();
            MobileAds.pay(what, paidListener);
        });
    }

    public void destroy() {
        Log.i(MobileAds.TAG, "AdView.destroy " + unitId);
    }
}
