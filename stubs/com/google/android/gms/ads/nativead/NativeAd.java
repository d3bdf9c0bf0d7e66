// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a native ad, whose
// assets are the ones a test or run set for the next native ad (none: the headline is the unit id).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    /** Assets of the next native ad; taken (and cleared) when it loads. */
    public static String nextHeadline, nextBody, nextCallToAction, nextPrice;
    public static Drawable nextIcon;

    private final String unitId, headline, body, callToAction, price;
    private final Image icon;
    private final ResponseInfo responseInfo;
    private OnPaidEventListener paidListener;

    public NativeAd(String unitId, ResponseInfo responseInfo) {
        this.unitId = unitId;
        this.responseInfo = responseInfo;
        headline = nextHeadline != null ? nextHeadline : unitId;
        body = nextBody;
        callToAction = nextCallToAction;
        price = nextPrice;
        icon = nextIcon != null ? new Image(nextIcon) : null;
        nextHeadline = nextBody = nextCallToAction = nextPrice = null;
        nextIcon = null;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void destroy() {
        Log.i("MobileAds", "NativeAd.destroy " + unitId);
    }

    /** Shown in a NativeAdView: posts the paid event when MobileAds.paidValue is set. */
    void impression() {
        AdValue v = MobileAds.paidValue;
        Log.i("MobileAds", "NativeAd impression " + unitId + (v != null ? ", paid " + v : ""));
        if (v != null && paidListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> paidListener.onPaidEvent(v));
        }
    }

    @Override
    public String toString() {
        return "NativeAd(" + unitId + ", headline " + headline + ", body " + body + ", call to action " + callToAction
                + ", price " + price + ", icon " + (icon != null ? icon.drawable : null) + ", " + responseInfo + ")";
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
