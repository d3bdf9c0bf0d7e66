// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the view a native ad is
// shown in (res/layout/native_xml.xml inflates it).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Views are only stored here, and setNativeAd counts an impression at once; the SDK also tracks
 * clicks on these views and counts an impression only once the ad is shown.
 */
public class NativeAdView extends FrameLayout {
    private View iconView, headlineView, bodyView, callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        Log.i("MobileAds", "NativeAdView.setNativeAd " + nativeAd);
        nativeAd.impression();
    }
}
