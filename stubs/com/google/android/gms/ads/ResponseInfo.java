// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): what served a loaded ad.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String adapter = MobileAds.adapterClassName;
    private final String responseId = UUID.randomUUID().toString();

    ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return adapter;
    }

    public String getResponseId() {
        return responseId;
    }

    @Override
    public String toString() {
        return "adapter " + adapter + ", response " + responseId;
    }
}
