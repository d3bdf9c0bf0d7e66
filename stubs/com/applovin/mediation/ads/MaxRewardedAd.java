// Stand-in for AppLovin MAX (an ad service, not rebuilt here): the rewarded ad, one per unit id.
package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> ADS = new HashMap<>();

    private MaxRewardedAd(String unitId, Activity activity) {
        super(unitId, activity);
    }

    public static MaxRewardedAd getInstance(String unitId, Activity activity) {
        if (!ADS.containsKey(unitId)) {
            ADS.put(unitId, new MaxRewardedAd(unitId, activity));
        }
        return ADS.get(unitId);
    }
}
