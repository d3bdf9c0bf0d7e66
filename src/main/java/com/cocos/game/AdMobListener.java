package com.cocos.game;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * mediationAdapterClassName, adUnitId and place must be set before the SDK fires a paid event.
 */
public class AdMobListener implements OnPaidEventListener {
    public String place;
    public String adUnitId;
    public String network;
    public String mediationAdapterClassName;

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // First match wins, in this order. ".mtg" includes the dot to narrow the match. An
        // unmatched class name is passed through as the network.
        if (mediationAdapterClassName.contains("adcolony")) {
            network = "adcolony";
        } else if (mediationAdapterClassName.contains("AdMobAdapter")) {
            network = "admob";
        } else if (mediationAdapterClassName.contains("chartboost")) {
            network = "chartboost";
        } else if (mediationAdapterClassName.contains("tapjoy")) {
            network = "tapjoy";
        } else if (mediationAdapterClassName.contains("vungle")) {
            network = "vungle";
        } else if (mediationAdapterClassName.contains("pangle")) {
            network = "pangle";
        } else if (mediationAdapterClassName.contains("unity")) {
            network = "unity";
        } else if (mediationAdapterClassName.contains("applovin")) {
            network = "applovin";
        }else if (mediationAdapterClassName.contains("fyber")) {
            network = "DTExchange";
        }else if (mediationAdapterClassName.contains(".mtg")) {
            network = "mintegral";
        }else {
            network = mediationAdapterClassName;
        }
        // Value is in micros of the currency code: 25000 micros is 0.025 units.
        AdMobManager.getInstance().upLoadAdjustAdValue(adValue.getValueMicros(), adValue.getCurrencyCode(), network, adUnitId, place);

    }
}
