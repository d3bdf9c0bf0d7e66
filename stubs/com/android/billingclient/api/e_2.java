// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: BillingClientStateListener.
package com.android.billingclient.api;

public interface e_2 {
    void a(g_2 result);

    void onBillingServiceDisconnected();
}
