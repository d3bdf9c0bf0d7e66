// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): native ad options (the app sets none).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
