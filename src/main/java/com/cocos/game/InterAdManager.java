/*
 * Loads interstitial ads for two placements, "inter" and "start", walking a list of ad unit ids
 * until one loads. Each placement keeps its own static state: the current id, an index into its id
 * list, and an AdStateManager that holds the loaded ad and is put into AdManager.map under the
 * placement key. Load, click and paid events are reported through MyApplication.setevent and
 * AdMobListener. Closing an ad calls cc.APK.adResult(1); for "inter", a failed show calls
 * adResult(0). Once its own ids are exhausted, the start placement falls back to
 * AdManager.interId.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterAdManager {
    /**
     * Set just before each request. The load callbacks read it later, so it holds the last id
     * requested, not a value captured per request.
     */
    public static String interId;
    /**
     * One shared object, refilled on every successful load and registered in AdManager.map under
     * "inter".
     */
    public static AdStateManager interAdStateManager = new AdStateManager();
    /**
     * Position of the next id to try. It returns to 0 on success and after the last id fails.
     */
    public static int interIndex = 0;

    /**
     * Starts from interIds[interIndex], so interIndex must be inside the array passed in.
     */
    public static void loadInterAd(final String[] interIds, final AppActivity mAct) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interId = interIds[interIndex];
        InterstitialAd.load(mAct, interId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                if (interstitialAd != null) {
                    interAdStateManager.interstitialAd = interstitialAd;
                    interAdStateManager.id = interId;
                    // loader returns to false both here and after the last id fails.
                    interAdStateManager.loader = false;
                    AdManager.map.put("inter", interAdStateManager);
                    // Resetting the index makes the next load start from the first id again.
                    interIndex = 0;
                    AdMobListener admobListener = new AdMobListener();
                    admobListener.mediationAdapterClassName = interstitialAd.getResponseInfo() == null ? "" : interstitialAd.getResponseInfo().getMediationAdapterClassName();
                    admobListener.adUnitId = interstitialAd.getAdUnitId();
                    // Paid events go through AdMobListener with the adapter class name and ad unit
                    // id; "" stands in when there is no response info.
                    interstitialAd.setOnPaidEventListener(admobListener);
                    if (interstitialAd != null) {
                        String[] interKeys = {
                                "dyadurl", "sradurl", "wzadurl"
                        };
                        String className = interstitialAd.getResponseInfo() == null ? "" : interstitialAd.getResponseInfo().getMediationAdapterClassName();
                        String[] interValues = {
                                interId, className, "interstitial"
                        };
                        // Reports the load as an AdManager.ppad event, pairing the three keys with
                        // the id, the adapter class name and the type "interstitial".
                        MyApplication.setevent(AdManager.ppad, interKeys, interValues);
                    }
                }
                super.onAdLoaded(interstitialAd);

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        if (interstitialAd != null) {
                            String[] interKeys = {
                                    "dyadurl", "sradurl", "wzadurl"
                            };
                            String className = interstitialAd.getResponseInfo() == null ? "" : interstitialAd.getResponseInfo().getMediationAdapterClassName();
                            String[] interValues = {
                                    interId, className, "interstitial"
                            };
                            // Clicks reuse the load keys and values but are reported under
                            // AdManager.djad.
                            MyApplication.setevent(AdManager.djad, interKeys, interValues);
                        }
                        super.onAdClicked();
                    }

                    // Dismissal reports 1 to the game on the game thread; a failed show below
                    // reports 0.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                            }
                        });
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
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
                // Try the next ad unit id, or reset once all have failed
                if (interIndex < interIds.length - 1) {

                    // With three ids, failures move the index 0, 1, 2. After the failure at 2 it
                    // returns to 0 and the chain stops.
                    interIndex++;
                    loadInterAd(interIds, mAct);

                } else {
                    interIndex = 0;
                    // Needs an "inter" entry to exist already in AdManager.map.
                    AdManager.map.get("inter").loader = false;
                }

                super.onAdFailedToLoad(loadAdError);

            }

        });
    }

    /**
     * State for the start placement, parallel to the inter fields but stored in AdManager.map
     * under "start".
     */
    public static AdStateManager startAdStateManager = new AdStateManager();
    public static String startId;
    public static int startIndex = 0;

    /**
     * Same waterfall as loadInterAd, but events carry the type "start", and a failed show only
     * calls super without notifying the game.
     */
    public static void loadInterAd2(final String[] startIds, final AppActivity mAct) {
        Log.i("TAG", "loadInterAd2: " + startIndex);
        AdRequest adRequest = new AdRequest.Builder().build();
        startId = startIds[startIndex];
        InterstitialAd.load(mAct, startId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.i("TAG", "showVideo32: " + "jinlai");
                if (interstitialAd != null) {
                    startAdStateManager.interstitialAd = interstitialAd;
                    startAdStateManager.id = startId;
                    startAdStateManager.loader = false;
                    Log.i("TAG", "showVideo3: " + interstitialAd);
                    AdManager.map.put("start", startAdStateManager);
                    startIndex = 0;
                    AdMobListener admobListener = new AdMobListener();
                    admobListener.mediationAdapterClassName = interstitialAd.getResponseInfo() == null ? "" : interstitialAd.getResponseInfo().getMediationAdapterClassName();
                    admobListener.adUnitId = interstitialAd.getAdUnitId();
                    interstitialAd.setOnPaidEventListener(admobListener);
                    if (interstitialAd != null) {
                        String[] interKeys = {
                                "dyadurl", "sradurl", "wzadurl"
                        };
                        String className = interstitialAd.getResponseInfo() == null ? "" : interstitialAd.getResponseInfo().getMediationAdapterClassName();
                        String[] interValues = {
                                startId, className, "start"
                        };
                        MyApplication.setevent(AdManager.ppad, interKeys, interValues);
                    }
                }
                super.onAdLoaded(interstitialAd);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        if (interstitialAd != null) {
                            String[] interKeys = {
                                    "dyadurl", "sradurl", "wzadurl"
                            };
                            String className = interstitialAd.getResponseInfo() == null ? "" : interstitialAd.getResponseInfo().getMediationAdapterClassName();
                            String[] interValues = {
                                    startId, className, "start"
                            };
                            MyApplication.setevent(AdManager.djad, interKeys, interValues);
                        }
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                            }
                        });
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.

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
                // Try the next start ad unit id, then fall back to the interstitial ids once; after
                // those the placement is free for its next request
                Log.i("TAG", "loadInterAd2: " + loadAdError);
                if (startIndex < startIds.length - 1) {

                    startIndex++;
                    loadInterAd2(startIds, mAct);

                } else {
                    startIndex = 0;
                    // Reference comparison: the fallback runs only when startIds is a different
                    // array object from AdManager.interId. The recursive call passes
                    // AdManager.interId itself, so once that list is exhausted this test fails and
                    // the chain ends.
                    if (startIds != AdManager.interId) {
                        // startIndex is already 0, so the fallback walks the inter ids from the
                        // first one while still using the start fields. For example, two start ids
                        // plus three inter ids allow up to five attempts.
                        loadInterAd2(AdManager.interId, mAct);
                    } else {
                        // Needs a "start" entry to exist already in AdManager.map.
                        AdManager.map.get("start").loader = false;
                    }
                }

                super.onAdFailedToLoad(loadAdError);

            }

        });
    }





}
