// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: AcknowledgePurchaseParams.
package com.android.billingclient.api;

public class a {
    String token;

    /** newBuilder */
    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private final a p = new a();

        /** setPurchaseToken */
        public void b(String token) {
            p.token = token;
        }

        public a a() {
            return p;
        }
    }
}
