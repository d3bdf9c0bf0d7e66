// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a native ad loader.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Answers native loads from MobileAds.NO_FILL without a network request, posting the result to the
 * main looper and clearing loading there.
 */
public class AdLoader {
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;
    private boolean loading;

    private AdLoader(Builder b) {
        unitId = b.unitId;
        onLoaded = b.onLoaded;
        listener = b.listener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Loading until the posted answer: onNativeAdLoaded then onAdLoaded, or onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        loading = true;
        LoadAdError error = MobileAds.noFill(unitId);
        NativeAd ad = error == null ? new NativeAd(unitId, new ResponseInfo()) : null;
        Log.i(MobileAds.TAG, "AdLoader.loadAd " + unitId + " -> " + (error != null ? error : "loaded " + ad));
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (error != null) {
                listener.onAdFailedToLoad(error);
            } else {
                onLoaded.onNativeAdLoaded(ad);
                listener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The options are dropped in this stub, unlike the Mobile Ads SDK, which applies them to
         * loaded native ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
