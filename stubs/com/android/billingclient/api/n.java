// Stand-in for Google Play Billing (a billing service, not rebuilt here), under the app's
// obfuscated names: SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void a(g_2 result, List<SkuDetails> list);
}
