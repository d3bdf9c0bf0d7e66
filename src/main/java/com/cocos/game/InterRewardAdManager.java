/*
 * Loads a rewarded interstitial ad by trying a list of ad unit ids in order until one fills.
 * loadInterRewardAd requests the id at index i. A failure moves i forward and calls itself again.
 * A success stores the ad and its id in the shared adStateManager, clears its loader flag,
 * publishes it in AdManager.map under "interReward", and resets i to 0. The static i and Id are
 * shared by every call and callback, so overlapping loads would overwrite each other's index and
 * id. The loaded ad also gets a paid-event listener, a load event and click reporting through
 * MyApplication.setevent, and a failed show is reported to the game script.
 */
package com.cocos.game;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class InterRewardAdManager {
    /**
     * One holder reused for every successful load; each success overwrites its fields and puts the
     * same object into AdManager.map again.
     */
    public static AdStateManager adStateManager = new AdStateManager();
    /**
     * Index into ids of the current attempt; it is back at 0 after a success or after the last id
     * fails.
     */
    public static int i = 0;
    /**
     * The callbacks read this static when they fire, so a click is reported with the id set by the
     * most recent load call.
     */
    public static String Id;

    public static void loadInterRewardAd(final String[] ids, AppActivity activity) {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Throws if ids is empty or i is past its end. i stays in range only while the same
        // list is passed on every call.
        Id = ids[i];
        RewardedInterstitialAd.load(activity, Id, adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                if (rewardedInterstitialAd != null){
                    // Storing the ad and clearing loader marks the placement as ready, and
                    // resetting i makes the next round start from the first id.
                    adStateManager.rewardedInterstitialAd = rewardedInterstitialAd;
                    adStateManager.id = Id;
                    adStateManager.loader = false;
                    AdManager.map.put("interReward",adStateManager);
                    i = 0;
                }
                AdMobListener adMobListener = new AdMobListener();
                // An ad without response info reports an empty adapter name instead of failing on
                // a null.
                adMobListener.mediationAdapterClassName = rewardedInterstitialAd.getResponseInfo() == null ? "" : rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                adMobListener.adUnitId = rewardedInterstitialAd.getAdUnitId();
                rewardedInterstitialAd.setOnPaidEventListener(adMobListener);

                if (rewardedInterstitialAd != null){

                    String[] mkey = {"dyadurl","sradurl","wzadurl"};
                    String className = rewardedInterstitialAd.getResponseInfo() == null ? "" :rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();

                    // Values pair by position with mkey: the id goes to dyadurl, the adapter class
                    // to sradurl and the placement name to wzadurl.
                    String[] mvalue = {Id,className, "interReward"};
                    // A successful load is reported under the AdManager.ppad token.
                    MyApplication.setevent(AdManager.ppad,mkey,mvalue);
                }

                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.


                        if (rewardedInterstitialAd != null){
                            String[] mkey = {"dyadurl","sradurl","wzadurl"};
                            String className = rewardedInterstitialAd.getResponseInfo() == null ? "" :rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();

                            String[] mvalue = {Id,className, "interReward"};
                            // Clicks use the same keys with the AdManager.djad token.
                            MyApplication.setevent(AdManager.djad,mkey,mvalue);
                        }
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                            }
                        });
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
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // With three ids, failures try index 0, 1, 2, then wrap to 0 and free the
                // placement, so its next request starts the ids again.
                if (i < ids.length-1){
                    i++;
                    // The recursion is bounded, because each call advances i and the last id falls
                    // to the else branch.
                    loadInterRewardAd(ids,activity);
                } else {
                    i = 0;
                    AdManager.map.get("interReward").loader = false;
                }
            }
        });
    }
}
