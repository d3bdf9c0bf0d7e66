// Stand-in for AppLovin MAX (an ad service, not rebuilt here): the paid-impression listener.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
