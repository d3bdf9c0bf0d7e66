// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: BillingResult (a() is the response code: 0 OK, 1 user cancelled, 8 item not
// owned).
package com.android.billingclient.api;

public class g_2 {
    private final int code;

    g_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
