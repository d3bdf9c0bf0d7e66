/*
 * Initializes the AppLovin MAX SDK and keeps one interstitial and one rewarded ad loaded, passing
 * their outcomes to the Cocos script side. init stores the activity and, once the SDK reports it
 * is ready, runs both loaders. Each loader builds its ad object, attaches a revenue listener that
 * forwards paid revenue to Adjust in USD, attaches a lifecycle listener that reports events and
 * reloads, then starts the first load. The activity, ad objects and retry counters sit in static
 * fields shared by the callbacks and by showVideo, so showVideo relies on the SDK callback in init
 * having already run. Every result reaches the game as cc.APK.adResult with 1 or 0, posted to the
 * game thread.
 */
package com.cocos.game.MaxAds;

import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.cocos.game.AdManager;
import com.cocos.game.AppActivity;
import com.cocos.game.MyApplication;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.concurrent.TimeUnit;

public class MaxAdManager {
    /**
     * Set only by init, then passed to the SDK and to both ad constructors.
     */
    private static AppActivity mAct;
    /**
     * Used as the ad unit when loading and as the first value in every interstitial event report.
     */
    public static String interId = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    public static String rewardId = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    private static MaxInterstitialAd maxInterstitialAd;
    private static MaxRewardedAd maxRewardedAd;
    /**
     * Counts consecutive load failures per ad, drives the retry delay, and is reset to 0 by a
     * successful load.
     */
    private static int retryInter;
    private static int retryReward;
    private static MaxAdManager mMaxAdManager;

    /**
     * Creates the instance lazily on first call; all state in this class is static, so the
     * instance itself holds none.
     */
    public static MaxAdManager getInstance() {
        if (null == mMaxAdManager) {
            mMaxAdManager = new MaxAdManager();
        }
        return mMaxAdManager;
    }

    public static void init(AppActivity mActivity) {
        mAct = mActivity;
        // The mediation provider is set before initializeSdk so the SDK starts up in MAX mode.
        AppLovinSdk.getInstance(mAct).setMediationProvider("max");
        AppLovinSdk.initializeSdk(mAct, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                loadMaxInterstitialAd();
                // Runs only from the initialization callback, so neither ad object exists until
                // the SDK has reported it is ready.
                loadMaxRewardAd();
            }
        });

    }

    private static void loadMaxInterstitialAd() {
        // A new interstitial object is built on each call, and the listeners below belong to that
        // object only.
        maxInterstitialAd = new MaxInterstitialAd(interId, mAct);
        maxInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            // Copies revenue, network, unit id and placement from the MAX ad into an Adjust
            // revenue record, with the currency fixed to USD.
            public void onAdRevenuePaid(MaxAd maxAd) {
                double revenue = maxAd.getRevenue();
                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                adjustAdRevenue.setRevenue(revenue, "USD");
                adjustAdRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
                adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
                adjustAdRevenue.setAdRevenuePlacement(maxAd.getPlacement());
                Adjust.trackAdRevenue(adjustAdRevenue);
            }
        });

        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A success clears the failure count, so the next failure starts again at the
                // shortest delay.
                retryInter = 0;

                // The key and value arrays are paired by index, so the three keys take the unit
                // id, the network name and the "inter" label in that order.
                String[] key = {"dyadurl", "sradurl", "wzadurl"};
                String networkName = ad.getNetworkName();
                String[] value = {MaxAdManager.interId, networkName, "inter"};
                MyApplication.setevent(AdManager.ppad, key, value);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // After a display failure the script side hears 0 and a replacement is loaded.
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
                maxInterstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The ad has been closed, so the script side is told 1 before the next ad is
                // preloaded.
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                    }
                });
                // Interstitial ad is hidden. Pre-load the next ad
                maxInterstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                String[] key = {"dyadurl", "sradurl", "wzadurl"};
                String networkName = ad.getNetworkName();
                String[] value = {MaxAdManager.interId, networkName, "inter"};
                MyApplication.setevent(AdManager.djad, key, value);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                retryInter++;
                // Delay is 2 to the power of the failure count, in seconds, capped at exponent 6:
                // the 1st failure waits 2 s, the 3rd 8 s, and the 6th and every later one 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryInter)));
                // The Handler binds to the looper of the thread running this callback, and the
                // retry runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maxInterstitialAd.loadAd();
                    }
                }, delayMillis);
            }
        });
        maxInterstitialAd.loadAd();
    }

    private static void loadMaxRewardAd() {
        // The rewarded ad is obtained through getInstance for the unit id instead of being
        // constructed.
        maxRewardedAd = MaxRewardedAd.getInstance(rewardId, mAct);
        maxRewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            public void onAdRevenuePaid(MaxAd maxAd) {
                double revenue = maxAd.getRevenue();
                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                adjustAdRevenue.setRevenue(revenue, "USD");
                adjustAdRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
                adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
                adjustAdRevenue.setAdRevenuePlacement(maxAd.getPlacement());
                Adjust.trackAdRevenue(adjustAdRevenue);
            }
        });

        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Resets the rewarded backoff just as retryInter is reset for the interstitial.
                retryReward = 0;
                String[] key = {"dyadurl", "sradurl", "wzadurl"};
                String networkName = ad.getNetworkName();
                String[] value = {MaxAdManager.rewardId, networkName, "reward"};
                MyApplication.setevent(AdManager.ppad, key, value);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
                maxRewardedAd.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            // Closing this ad reports nothing; the success result for the rewarded ad comes only
            // from onUserRewarded.
            @Override
            public void onAdHidden(MaxAd ad) {
                // rewarded ad is hidden. Pre-load the next ad
                maxRewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                String[] key = {"dyadurl", "sradurl", "wzadurl"};
                String networkName = ad.getNetworkName();
                String[] value = {MaxAdManager.rewardId, networkName, "reward"};
                MyApplication.setevent(AdManager.djad, key, value);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                retryReward++;
                // Same doubling schedule as the interstitial, capped at 64 s, using its own
                // counter.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryReward)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maxRewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
            }

            // Granting the reward is what sends 1 to the script side for this ad type.
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                    }
                });
            }
        });

        // Load the first rewarded ad
        maxRewardedAd.loadAd();
    }

    /**
     * adType 0 shows the interstitial and 1 the rewarded ad; any other value does nothing and
     * reports nothing.
     */
    public static void showVideo(int adType) {
        if (adType == 0) {
            if (maxInterstitialAd.isReady()) {
                maxInterstitialAd.showAd();
                // This report carries only the unit id and label, because the network name is
                // known only from the ad callbacks.
                String[] key = {"dyadurl", "wzadurl"};
                String[] value = {MaxAdManager.interId, "inter"};
                MyApplication.setevent(AdManager.qqad, key, value);
            } else {
                // When no ad is ready, a load starts and the script side gets 0 at once instead of
                // waiting for an ad.
                maxInterstitialAd.loadAd();
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (adType == 1) {
            // Show the rewarded ad
            if (maxRewardedAd.isReady()) {
                maxRewardedAd.showAd();
                String[] key = {"dyadurl", "wzadurl"};
                String[] value = {MaxAdManager.rewardId, "reward"};
                MyApplication.setevent(AdManager.qqad, key, value);
            } else {
                // Same fallback as the interstitial: start a load and report 0 at once.
                maxRewardedAd.loadAd();
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        }

    }
}
