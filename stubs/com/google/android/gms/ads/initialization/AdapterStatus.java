// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): one adapter's initialization.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
