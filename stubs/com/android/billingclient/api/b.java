// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface b {
    void a(g_2 result);
}
