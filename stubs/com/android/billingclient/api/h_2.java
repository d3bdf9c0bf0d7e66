// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: ConsumeParams.
package com.android.billingclient.api;

public class h_2 {
    String token;

    /** newBuilder */
    public static a b() {
        return new a();
    }

    public static class a {
        private final h_2 p = new h_2();

        /** setPurchaseToken */
        public void b(String token) {
            p.token = token;
        }

        public h_2 a() {
            return p;
        }
    }
}
