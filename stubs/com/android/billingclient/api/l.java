// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(g_2 result, List<Purchase> list);
}
