// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: BillingFlowParams.
package com.android.billingclient.api;

public class f_2 {
    SkuDetails sku;

    /** newBuilder */
    public static a b() {
        return new a();
    }

    public static class a {
        private final f_2 p = new f_2();

        /** setSkuDetails */
        public void b(SkuDetails sku) {
            p.sku = sku;
        }

        public f_2 a() {
            return p;
        }
    }
}
