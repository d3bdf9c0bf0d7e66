// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: ConsumeResponseListener.
package com.android.billingclient.api;

public interface i_2 {
    void a(g_2 result, String token);
}
