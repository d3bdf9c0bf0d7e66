/*
 * Drives Google Mobile Ads banner, interstitial, rewarded, rewarded interstitial and native ads
 * for a Cocos game, and reports outcomes back to the game's JavaScript. The game calls the static
 * showVideo with a type from 0 to 4. Each branch either shows a cached ad on the UI thread and
 * starts the next load, or starts a load when the cache is empty. Loaded ads live in static fields
 * that the load callbacks fill and the show paths empty or overwrite, and several callbacks post
 * cc.APK.adResult or cc.APK.loadVideo onto the game thread. getInstance and then init on that
 * instance must run before any show call, since the static paths use mActs and mAdMobManager and
 * the loads read mAct.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.mi.shooter1.R;

/**
 * Keeps one cached slot per ad unit in static fields. A finished load overwrites its slot, so a
 * slot holds only the most recent ad. Load, show and click events all go to MyApplication.setevent
 * with the same three keys.
 */
public class AdMobManager {
    /**
     * Singleton reached by the static show methods whenever they need to start an instance load.
     */
    private static AdMobManager mAdMobManager;
    /**
     * Ad unit ids, one per format. The two rewarded interstitial ids feed separate slots that
     * showVideo(3) alternates between. Each id is also the first value in that unit's events.
     */
    private static String mBanner = "YOUR_BANNER_AD_UNIT_ID";
    private static String mInters = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static String mReward = "YOUR_REWARDED_AD_UNIT_ID";
    private static String mIntersReward = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
    private static String mIntersReward2 = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID_2";
    private static String mNativeAds = "YOUR_NATIVE_AD_UNIT_ID";

    /**
     * Selects the rewarded interstitial slot for the next showVideo(3): false picks
     * mrewardedInterstitialAd, true picks mrewardedInterstitialAd2. It starts false, so the first
     * unit is tried first.
     */
    private static Boolean intersRewardChoose = false;
    /**
     * Ready full-screen ads, set by the load callbacks and read by showVideo. Null means nothing
     * is ready, and the show path starts a load instead of showing.
     */
    public static InterstitialAd mInterstitialAd;
    public static RewardedInterstitialAd mrewardedInterstitialAd;
    public static RewardedInterstitialAd mrewardedInterstitialAd2;
    public static RewardedAd mRewardedAd;
    /**
     * Whether the rewarded ad on screen has earned its reward; its dismissal reports this.
     */
    private static boolean rewardEarned = false;
    /**
     * Banner view created by loadBanner on the first showBanner. While it is null, showBanner
     * creates it instead of showing it.
     */
    public static AdView mAdView;
    /**
     * Bottom-aligned container on the window's decor view that holds the current native ad view.
     * It is created by init, so native display depends on init having run.
     */
    FrameLayout navRoot;
    /**
     * Latest native ad, destroyed when a newer one arrives, and the loader that fetches it.
     * loadNativeAds only builds the loader. Ads are fetched by the loadAd call in showVideo(4).
     */
    public static NativeAd mNativeAd;
    public static AdLoader mAdLoader;

    /**
     * Destroys the banner view but keeps the field set, so a later showBanner still sees a banner
     * and does not call loadBanner.
     */
    public static void CloseAdView() {
        mAdView.destroy();
    }


    /**
     * Activity read by the instance load methods. mActs holds the same activity statically for the
     * show methods and their runOnUiThread posts.
     */
    Activity mAct;
    public static Activity mActs;

    /**
     * Stores the activity in both fields and adds the native ad frame. Instance loads use mAct, and
     * the static show methods use mActs.
     */
    public void init(AppActivity act) {
        mAct = act;
        mActs = act;
        // Runs after mAct is assigned because initNavRoot reads mAct to build the container.
        initNavRoot();
    }

    private void initNavRoot() {
        // The decor view is cast to FrameLayout so the native container can be added as a direct
        // child. It is drawn over the activity's content view.
        FrameLayout content = ((FrameLayout) mAct.getWindow().getDecorView());
        navRoot = new FrameLayout(mAct);
        // Full width, as tall as its content, and pinned to the bottom of the window.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        content.addView(navRoot, lp);
    }


    /**
     * Lazy singleton without locking. The first caller creates the instance that the static show
     * paths later reach through mAdMobManager.
     */
    public static AdMobManager getInstance() {
        if (mAdMobManager == null) {
            mAdMobManager = new AdMobManager();
        }
        return mAdMobManager;
    }

    /**
     * Event type ids passed to MyApplication.setevent for load, show and click events
     * respectively.
     */
    private static String loadEventType = "jzobmz";
    private static String showEventType = "hot2mj";
    private static String clickEventType = "kbtrea";

    /**
     * Requests a rewarded ad for mReward. On success it caches the ad, attaches a paid listener,
     * sends a load event and installs the full-screen callback that reports the outcome to the
     * game. On failure it clears the slot and posts adResult(0). showVideo(2) calls it right after
     * a show and also when no ad is ready.
     */
    private void loadReward() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mAct, mReward, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                Log.i("TAG", "onAdLoaded: RewardedAd:");
                // The new ad replaces whatever is cached. That can include the ad still on screen,
                // because showVideo(2) starts this load right after calling show.
                mRewardedAd = rewardedAd;
                rewardedAd.getResponseInfo().getResponseId();
                if (mRewardedAd != null) {
                    // The paid listener carries the adapter class name and unit id of this
                    // response, so revenue can be attributed per unit and network.
                    AdMobListener adMobListener = new AdMobListener();
                    adMobListener.mediationAdapterClassName = mRewardedAd.getResponseInfo().getMediationAdapterClassName();
                    adMobListener.adUnitId = mRewardedAd.getAdUnitId();
                    mRewardedAd.setOnPaidEventListener(adMobListener);

                } else {
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                        }
                    });
                }

                // Load event values are the unit id, the mediation adapter class name or an empty
                // string, and the label reward. Every event in this class uses the same three
                // keys.
                String instance = mRewardedAd != null ? mRewardedAd.getResponseInfo().getMediationAdapterClassName() : "";
                String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                String[] values = new String[]{mReward, instance, "reward"};
                MyApplication.setevent(loadEventType, keys, values);
                // These callbacks belong to this ad object and fire when it is shown. The click
                // handler reads the static mRewardedAd, which may already hold the next ad,
                // because a reload starts as soon as show is called.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        Log.i("aad", "onAdClicked: ");
                        String instance = mRewardedAd != null ? mRewardedAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mReward, instance, "reward"};
                        MyApplication.setevent(clickEventType, keys, values);

                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.i("aad", "1234: ");
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                // The rewarded flow reports to the game on dismissal: 1 when the
                                // onUserEarnedReward callback in showVideo has run, else 0.
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + (rewardEarned ? "1)" : "0)"));
                            }
                        });
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        super.onAdFailedToShowFullScreenContent(adError);
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                            }
                        });

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });

            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mRewardedAd = null;
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                    }
                });
                // Each failure posts adResult(0) to the game. The next showVideo(2) loads again.
                Log.i("TAG", "onAdFailedToLoad: RewardedAd:" + loadAdError.getCode());
            }
        });
    }

    /**
     * Reports one paid event to Adjust under the admob_sdk source, with network, placement and
     * unit attached.
     */
    public void upLoadAdjustAdValue(long micros, String currencyCode, String adNetwork, String adUnitId, String placement) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");

        adRevenue.setAdRevenueNetwork(adNetwork);
        // Revenue arrives in micros, millionths of the currency unit. Dividing by a double literal
        // keeps the fraction: 1,250,000 micros becomes 1.25, whereas integer division would give
        // 1.
        adRevenue.setRevenue(micros / 1000000.0, currencyCode);
        adRevenue.setAdRevenuePlacement(placement);
        adRevenue.setAdRevenueUnit(adUnitId);
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Loads the first rewarded interstitial unit into mrewardedInterstitialAd. This slot reports
     * to the game only through the earned-reward listener in showVideo(3). Its dismissal, show
     * failure and load failure send nothing.
     */
    private void loadInterReward() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(mAct, mIntersReward, adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                mrewardedInterstitialAd = rewardedInterstitialAd;
                if (mrewardedInterstitialAd != null) {
                    AdMobListener adMobListener = new AdMobListener();
                    adMobListener.mediationAdapterClassName = mrewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                    adMobListener.adUnitId = mrewardedInterstitialAd.getAdUnitId();
                    mrewardedInterstitialAd.setOnPaidEventListener(adMobListener);
                } else {
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                        }
                    });
                }
                String instance = mrewardedInterstitialAd != null ? mrewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "";
                String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                String[] values = new String[]{mIntersReward, instance, "int-reward-1"};
                MyApplication.setevent(loadEventType, keys, values);
                // The callback clears the static slot when this ad shows or fails to show, so a
                // later type 3 call for this unit loads again instead of reusing a spent ad.
                mrewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        String instance = mrewardedInterstitialAd != null ? mrewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mIntersReward, instance, "int-reward-1"};
                        MyApplication.setevent(clickEventType, keys, values);
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mrewardedInterstitialAd = null;
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mrewardedInterstitialAd = null;
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mrewardedInterstitialAd = null;
                // Sends nothing to the game on failure. The next type 3 call for this slot loads again.
            }
        });
    }

    /**
     * Same flow as loadInterReward, for the second unit and mrewardedInterstitialAd2, with the
     * label int-reward-2 in its load and click events.
     */
    private void loadInterReward2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(mAct, mIntersReward2, adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                mrewardedInterstitialAd2 = rewardedInterstitialAd;
                if (mrewardedInterstitialAd2 != null) {
                    AdMobListener adMobListener = new AdMobListener();
                    adMobListener.mediationAdapterClassName = mrewardedInterstitialAd2.getResponseInfo().getMediationAdapterClassName();
                    adMobListener.adUnitId = mrewardedInterstitialAd2.getAdUnitId();
                    mrewardedInterstitialAd2.setOnPaidEventListener(adMobListener);
                } else {
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                        }
                    });
                }

                String instance = mrewardedInterstitialAd2 != null ? mrewardedInterstitialAd2.getResponseInfo().getMediationAdapterClassName() : "";
                String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                String[] values = new String[]{mIntersReward2, instance, "int-reward-2"};
                MyApplication.setevent(loadEventType, keys, values);
                // As in the first unit's callback, show and show failure clear
                // mrewardedInterstitialAd2, and dismissal sends nothing.
                mrewardedInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        String instance = mrewardedInterstitialAd2 != null ? mrewardedInterstitialAd2.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mIntersReward2, instance, "int-reward-2"};
                        MyApplication.setevent(clickEventType, keys, values);
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mrewardedInterstitialAd2 = null;
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mrewardedInterstitialAd2 = null;
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mrewardedInterstitialAd2 = null;
                // Sends nothing to the game on failure. The next type 3 call for this slot loads again.
            }
        });
    }

    /**
     * Loads the interstitial unit into mInterstitialAd. On success it posts cc.APK.loadVideo(1)
     * and installs callbacks that post adResult(1) on dismissal and adResult(0) on a show failure.
     * On load failure it only clears the slot.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mAct, mInters, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (mInterstitialAd != null) {
                            AdMobListener adMobListener = new AdMobListener();
                            adMobListener.mediationAdapterClassName = mInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                            adMobListener.adUnitId = mInterstitialAd.getAdUnitId();
                            mInterstitialAd.setOnPaidEventListener(adMobListener);
                        }
                        String instance = mInterstitialAd != null ? mInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mInters, instance, "interstitial"};
                        MyApplication.setevent(loadEventType, keys, values);
                        Log.i("TAG", "onAdLoaded");
                        // loadVideo(1) tells the game that an interstitial is ready. This load
                        // path is the only code here that posts loadVideo.
                        if (mInterstitialAd != null) {
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    CocosJavascriptJavaBridge.evalString("cc.APK.loadVideo(" + "1)");
                                }
                            });
                        } else {
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    CocosJavascriptJavaBridge.evalString("cc.APK.loadVideo(" + "0)");
                                }
                            });
                        }
                        // The click handler reads mInterstitialAd. After showVideo(1) starts a
                        // reload, that field still holds the shown ad until the new load
                        // completes.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdClicked() {
                                String instance = mInterstitialAd != null ? mInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "";
                                String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                                String[] values = new String[]{mInters, instance, "interstitial"};
                                MyApplication.setevent(clickEventType, keys, values);
                                super.onAdClicked();
                            }

                            // Any dismissal counts as success, since an interstitial has no reward
                            // to earn. The game gets 1 whether or not the ad was clicked.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "1)");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                                    }
                                });
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        mInterstitialAd = null;
                        // The game is not told about the failure. The next showVideo(1) loads again.
                    }
                });
    }

    /**
     * Builds the native AdLoader for mNativeAds without requesting an ad; showVideo(4) calls
     * loadAd on it afterwards. Each loaded ad destroys and replaces the previous one. It is
     * displayed in navRoot once the loader reports no request in progress.
     */
    private void loadNativeAds() {
        // Uses mActs rather than mAct. After init, both hold the same activity.
        mAdLoader = new AdLoader.Builder(mActs, mNativeAds)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        String instance = nativeAd != null ? nativeAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mNativeAds, instance, "native"};
                        MyApplication.setevent(loadEventType, keys, values);
                        // The previous native ad is destroyed before the field is reassigned, to
                        // release it. The view that showed it is swapped out in disPlayANativeAd.
                        if (mNativeAd != null) {
                            mNativeAd.destroy();
                        }
                        mNativeAd = nativeAd;
                        Log.i("kkkkk", "onNativeAdLoaded: loadover");
                        // If the activity was destroyed while the request ran, the new ad is
                        // destroyed and nothing is added to the window.
                        if (mActs.isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        AdMobListener adMobListener = new AdMobListener();
                        adMobListener.mediationAdapterClassName = nativeAd.getResponseInfo() != null ? nativeAd.getResponseInfo().getMediationAdapterClassName() : "";
                        // For native ads the listener gets the ad's price in its place field, and
                        // no unit id is set.
                        adMobListener.place = nativeAd.getPrice();
                        nativeAd.setOnPaidEventListener(adMobListener);
                        // Display waits until the loader has no request in progress. When
                        // showVideo(4) has run several times in quick succession, earlier arrivals
                        // are cached and then replaced without being displayed.
                        if (!mAdLoader.isLoading()) {
                            disPlayANativeAd(navRoot, nativeAd);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Native click events read mNativeAd, the most recently loaded ad.
                        String instance = mNativeAd != null ? mNativeAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mNativeAds, instance, "native"};
                        MyApplication.setevent(clickEventType, keys, values);
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdSwipeGestureClicked() {
                        super.onAdSwipeGestureClicked();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
    }

    /**
     * Inflates native_xml, registers its icon, headline, body and call-to-action views with the
     * NativeAdView, fills them from the ad, and swaps the result into the container. Registration
     * and filling come before setNativeAd, which binds the ad to the registered asset views.
     */
    private void disPlayANativeAd(ViewGroup container, NativeAd nativeAd) {
        // The native_xml root must be a NativeAdView, or the cast fails.
        NativeAdView adView = (NativeAdView) ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_xml, null);
        adView.setIconView(adView.findViewById(R.id.icon_image_view));
        adView.setHeadlineView(adView.findViewById(R.id.ad_title_text_view));
        adView.setBodyView(adView.findViewById(R.id.body_text_view));
        adView.setCallToActionView(adView.findViewById(R.id.cta_button));

        View iconView = adView.getIconView();
        View headView = adView.getHeadlineView();
        View bodyView = adView.getBodyView();

        View ctaView = adView.getCallToActionView();
        // Each asset is written only when its view has the expected class. A layout that uses
        // another class for an id leaves that asset unset instead of failing.
        if (headView instanceof TextView) {
            ((TextView) headView).setText(nativeAd.getHeadline());
        }

        String bodyString = nativeAd.getBody();
        if (bodyView instanceof TextView) {
            // Empty or null body text hides the view with INVISIBLE, so it keeps its space and the
            // layout does not shift between ads.
            if (!TextUtils.isEmpty(bodyString)) {
                bodyView.setVisibility(View.VISIBLE);

                ((TextView) bodyView).setText(bodyString);
            } else {
                bodyView.setVisibility(View.INVISIBLE);

            }

        }

        String ctaString = nativeAd.getCallToAction();
        if (ctaView instanceof TextView) {
            if (!TextUtils.isEmpty(ctaString)) {
                ctaView.setVisibility(View.VISIBLE);
                ((TextView) ctaView).setText(ctaString);
            } else {
                ctaView.setVisibility(View.INVISIBLE);
            }
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (iconView instanceof ImageView) {
            // A missing icon hides the image view the same way. A present icon is shown from its
            // drawable.
            iconView.setVisibility(icon != null ? View.VISIBLE : View.INVISIBLE);
            if (icon != null) {
                ((ImageView) iconView).setImageDrawable(icon.getDrawable());
            }
        }

        adView.setNativeAd(nativeAd);

        // Old children are removed first, and this is the only place that adds to the container,
        // so it holds at most one native ad view.
        container.removeAllViews();
        container.addView(adView);

    }

    /**
     * Creates the banner view for mBanner, sends a load event, starts the request and adds the
     * view at bottom center, hidden. It runs on the UI thread, posted by showBanner.
     */
    private void loadBanner() {
        mAdView = new AdView(mAct);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(mBanner);
        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
        // Banner events carry an empty adapter name because no response exists yet when they are
        // sent.
        String[] values = new String[]{mBanner, "", "banner"};
        MyApplication.setevent(loadEventType, keys, values);

        // This first paid listener is replaced in onAdLoaded by one that knows the response's
        // adapter name and unit id.
        mAdView.setOnPaidEventListener(new AdMobListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                super.onPaidEvent(adValue);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        FrameLayout.LayoutParams kp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        kp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mAct.addContentView(mAdView, kp);
        // The banner starts hidden. The first showBanner only creates it, and a later showBanner
        // makes it visible.
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // For the banner, the click event is sent from onAdClosed; onAdClicked sends
                // nothing.
                String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                String[] values = new String[]{mBanner, "", "banner"};
                MyApplication.setevent(clickEventType, keys, values);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdMobListener adMobListener = new AdMobListener();
                // getResponseInfo can return null, so the adapter name falls back to an empty
                // string.
                adMobListener.mediationAdapterClassName = mAdView.getResponseInfo() == null ? "" : mAdView.getResponseInfo().getMediationAdapterClassName();
                adMobListener.adUnitId = mAdView.getAdUnitId();
                mAdView.setOnPaidEventListener(adMobListener);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }


    /**
     * Hides the banner on the UI thread without destroying it, so showBanner can make it visible
     * again without a new load. Before the first banner exists it does nothing.
     */
    public static void closeBanner() {
        mActs.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the cached banner, or on the first call posts loadBanner to the UI thread. The visible
     * branch changes the view on the caller's thread, so it relies on being called on the UI
     * thread, as showVideo(0) does.
     */
    public static void showBanner() {
        Log.e("TAG", "Showbanner");
        if (mAdView != null) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mActs.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reaches the instance through mAdMobManager, so getInstance must have run.
                    // loadBanner reads mAct, so init must have run on that same instance.
                    mAdMobManager.loadBanner();
                }
            });

        }
    }


    /**
     * Entry point for the game: type 0 banner, 1 interstitial, 2 rewarded, 3 rewarded
     * interstitial, 4 native; any other value does nothing. Every branch moves to the UI thread
     * before touching an ad. The full-screen branches start the next load right after a show, so
     * an ad can be ready by the following call.
     */
    public static void showVideo(int type) {
        Log.i("TAG", "showVideo: ");


        if (type == 0) {//banner
            mActs.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBanner();
                    String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                    String[] values = new String[]{mBanner, "", "banner"};
                    // The banner show event is sent even when this call only created the banner
                    // and left it hidden.
                    MyApplication.setevent(showEventType, keys, values);
                }
            });
        } else if (type == 1) {//interstitial

            mActs.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd != null) {
                        Log.d("vedio", "bofangover");

                        // show returns while the ad is still on screen, so the reload starts right
                        // away. mInterstitialAd still holds the shown ad until that load
                        // completes, which is why the show event below can read its adapter name.
                        mInterstitialAd.show(mActs);
                        mAdMobManager.loadInterstitial();

                        String instance = mInterstitialAd != null ? mInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mInters, instance, "Interstitial"};
                        MyApplication.setevent(showEventType, keys, values);
                    } else {
                        // This task already runs on the UI thread, so the nested post only defers
                        // the load to a later message.
                        mActs.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdMobManager.loadInterstitial();
                                    }
                                });
                        // The game gets no adResult when no interstitial is ready. Only the
                        // loadVideo(1) from the later load reports back.
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            });


        } else if (type == 2) {//reward
            // The slot is checked on the calling thread and again inside the posted task, because
            // a load failure can clear it in between.
            if (mRewardedAd != null) {
                mActs.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRewardedAd == null) {
                            return;
                        }
                        String instance = mRewardedAd != null ? mRewardedAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mReward, instance, "reward"};
                        MyApplication.setevent(showEventType, keys, values);
                        // The flag is reset before each show so a reward earned on an earlier ad
                        // cannot count for this one.
                        rewardEarned = false;
                        mRewardedAd.show(mActs, new OnUserEarnedRewardListener() {

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                rewardEarned = true;
                                Log.i("TAG", "onUserEarnedReward: " + rewardItem);
                                Log.i("TAG", "onUserEarnedReward: " + mRewardedAd.getResponseInfo().getMediationAdapterClassName());
                            }
                        });
                        // Loading right after show lets a new ad be ready for the next call. Its
                        // onAdLoaded overwrites mRewardedAd, while the shown ad keeps the
                        // callbacks installed by its own load.
                        mAdMobManager.loadReward();
                    }
                });

            } else {
                mActs.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no ad ready, the game is told 0 at once, and this load fills the
                        // slot for a later call. If the load fails, loadReward posts a second
                        // adResult(0).
                        mAdMobManager.loadReward();
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "0)");
                            }
                        });
                    }
                });

            }
        } else if (type == 3) {//rewarded interstitial, alternating between the two ad units
            Log.i("TAG", "showVideo: " + intersRewardChoose);
            // The two rewarded interstitial units take turns. The flag flips only after a show is
            // posted. If the chosen slot is empty, only that slot is reloaded, the other unit is
            // not used, and the game gets no adResult for this call. The slot is checked again and
            // emptied on the UI thread, so a second call posted before the first show returns.
            if (intersRewardChoose) {
                // Example: with the flag false and both slots loaded, three calls show unit 1,
                // unit 2, then unit 1. If unit 2 is empty on the second call, it is only reloaded,
                // the flag stays true, and the third call tries unit 2 again.
                if (mrewardedInterstitialAd2 != null) {
                    mActs.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mrewardedInterstitialAd2 == null) {
                                return;
                            }
                            // adResult(1) is posted only from the earned-reward listener, followed
                            // by a FollowManager event whose id differs per unit. Closing without
                            // earning sends nothing.
                            mrewardedInterstitialAd2.show(mActs, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    CocosHelper.runOnGameThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "1)");
                                            FollowManager.followEvent("a1630e");
                                        }
                                    });
                                }
                            });
                            // The replacement load for this slot starts right after show. The
                            // slot is emptied once the show event is sent.
                            mAdMobManager.loadInterReward2();

                            String instance = mrewardedInterstitialAd2 != null ? mrewardedInterstitialAd2.getResponseInfo().getMediationAdapterClassName() : "";
                            String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                            String[] values = new String[]{mIntersReward2, instance, "inter-reward-2"};
                            MyApplication.setevent(showEventType, keys, values);
                            // The flag goes to false so the next type 3 call picks the first unit,
                            // whether or not this unit's reload has finished.
                            mrewardedInterstitialAd2 = null;
                            intersRewardChoose = false;
                        }
                    });
                } else {
                    mActs.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdMobManager.loadInterReward2();
                        }
                    });
                }
            } else {
                if (mrewardedInterstitialAd != null) {
                    mActs.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mrewardedInterstitialAd == null) {
                                return;
                            }
                            // Mirrors the second unit's branch: only an earned reward posts
                            // adResult(1), with this unit's own FollowManager id.
                            mrewardedInterstitialAd.show(mActs, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    CocosHelper.runOnGameThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CocosJavascriptJavaBridge.evalString("cc.APK.adResult(" + "1)");
                                            FollowManager.followEvent("vwa1yv");
                                        }
                                    });

                                }
                            });
                            mAdMobManager.loadInterReward();
                            String instance = mrewardedInterstitialAd != null ? mrewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "";
                            String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                            String[] values = new String[]{mIntersReward, instance, "int-reward-1"};
                            MyApplication.setevent(showEventType, keys, values);
                            mrewardedInterstitialAd = null;
                            // The flag goes to true so the next type 3 call picks the second unit.
                            intersRewardChoose = true;
                        }
                    });
                } else {
                    mActs.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdMobManager.loadInterReward();
                        }
                    });
                }
            }
        } else if (type == 4) {
            // When the loader exists, each call requests a fresh native ad, which onNativeAdLoaded
            // displays. The show event is sent at request time, carrying the previous ad's adapter
            // name, or an empty string before any ad has loaded.
            if (mAdLoader != null) {
                mActs.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdLoader.loadAd(new AdRequest.Builder().build());
                        String instance = mNativeAd != null ? mNativeAd.getResponseInfo().getMediationAdapterClassName() : "";
                        String[] keys = new String[]{"dyadurl", "sradurl", "wzadurl"};
                        String[] values = new String[]{mNativeAds, instance, "native"};
                        MyApplication.setevent(showEventType, keys, values);
                    }
                });
            } else {
                mActs.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first type 4 call only builds the loader and shows nothing. The
                        // second call makes the first request.
                        mAdMobManager.loadNativeAds();
                    }
                });
            }
        }
    }


}
