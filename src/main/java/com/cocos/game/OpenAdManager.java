/*
 * Loads an app open ad by trying a list of ad unit ids in order until one fills. loadOpenAd
 * requests ids[i]. A failure advances i and calls itself again. A success stores the ad and its id
 * in the shared adStateManager, clears its loader flag, publishes it in AdManager.map under "open"
 * and resets i. The loaded ad also gets a paid-event listener, a load event and click reporting
 * through MyApplication.setevent. i and OpenId are static and shared with every callback, so a
 * later load changes what earlier callbacks report.
 */
package com.cocos.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class OpenAdManager {
    /**
     * One holder reused for every success; each load overwrites its ad, id and loader fields.
     */
    public static AdStateManager adStateManager = new AdStateManager();
    /**
     * Index into ids of the id being tried; it is 0 again after a success or after the last id
     * fails.
     */
    public static int i = 0;
    /**
     * The click callback reads this when it fires, so it reports the id from the latest load call.
     */
    public static String OpenId;

    /**
     * Loading only needs a Context, so no activity is required. This throws if ids is empty
     * or i is out of range.
     */
    public static void loadOpenAd(final String[] ids, Application activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        OpenId = ids[i];
        AppOpenAd.load(activity,OpenId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                if (appOpenAd != null){
                    adStateManager.appOpenAd = appOpenAd;
                    adStateManager.id = OpenId;
                    adStateManager.loader = false;
                    AdManager.map.put("open",adStateManager);
                    // Resetting i on success makes the next round start from the first id.
                    i = 0;

                    AdMobListener adMobListener = new AdMobListener();
                    adMobListener.adUnitId = OpenId;
                    adMobListener.mediationAdapterClassName = appOpenAd.getResponseInfo() == null ? "" : appOpenAd.getResponseInfo().getMediationAdapterClassName();
                    // In this manager place holds the fixed placement name rather than an ad
                    // value.
                    adMobListener.place = "open";
                    appOpenAd.setOnPaidEventListener(adMobListener);

                    String[] mkey = {"dyadurl", "sradurl", "wzadurl"};
                    String mediationAdapterClassName = appOpenAd.getResponseInfo() == null ? "" : appOpenAd.getResponseInfo().getMediationAdapterClassName();

                    // Values pair by position with mkey, and the third value marks the placement
                    // as "open".
                    String[] mvalue = {OpenId, mediationAdapterClassName, "open"};
                    MyApplication.setevent(AdManager.ppad, mkey, mvalue);
                }

                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        if (appOpenAd != null) {

                            String[] mkey = {"dyadurl", "sradurl", "wzadurl"};
                            String mediationAdapterClassName = appOpenAd.getResponseInfo() == null ? "" : appOpenAd.getResponseInfo().getMediationAdapterClassName();

                            String[] mvalue = {OpenId, mediationAdapterClassName, "open"};
                            // Clicks are reported with the same keys under the AdManager.djad
                            // token.
                            MyApplication.setevent(AdManager.djad, mkey, mvalue);
                        }
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        super.onAdDismissedFullScreenContent();
                    }

                    // A failed show only calls the superclass, and nothing is sent to the game
                    // script.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.

                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        super.onAdShowedFullScreenContent();
                    }
                });
                super.onAdLoaded(appOpenAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // After the last id, loading wraps to the first and stops until the placement is
                // requested again.
                if (i < ids.length-1){
                    i++;
                    // Starting from i = 0, one round makes at most ids.length attempts, and each
                    // retry nests one more load call.
                    loadOpenAd(ids,activity);
                } else {
                    i = 0;
                    AdManager.map.get("open").loader = false;
                }
                super.onAdFailedToLoad(loadAdError);
            }
        });


    }
}
