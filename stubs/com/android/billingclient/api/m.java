// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: SkuDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public class m {
    List<String> ids;
    String type;

    /** newBuilder */
    public static a c() {
        return new a();
    }

    public static class a {
        private final m p = new m();

        /** setSkusList */
        public void b(List<String> ids) {
            p.ids = ids;
        }

        /** setType */
        public void c(String type) {
            p.type = type;
        }

        public m a() {
            return p;
        }
    }
}
