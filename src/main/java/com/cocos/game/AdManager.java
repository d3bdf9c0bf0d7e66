/*
 * Connects a Cocos game's ad requests to the Google Mobile Ads SDK, keeping nearly all of its
 * state in static fields. init stores the activity and application, adds a bottom overlay
 * container for native ads, starts the SDK, and then initializes AdRemoteConfig.
 * checkAdLoader(type) maps an integer from 0 to 8 to a key in map and an id array. It posts one
 * load per key to the UI thread while that key's loader flag is false. showVideo(type) shows the
 * ad held in that key's AdStateManager, starts the next load and records an event; when nothing is
 * held, it requests a load and tells the game script adResult(0), while rewarded types report
 * adResult(1) once the reward is earned.
 */
package com.cocos.game;

import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field except navRoot is static, so the single instance mostly owns the native-ad
 * container. getInstance().init must run before any load or show, because every path reads mAct.
 */
public class AdManager {
    /**
     * Application passed to init. It is handed to AdRemoteConfig.init and is the context for
     * app-open loads (type 8).
     */
    public static Application mApp;

    /**
     * Created by getInstance. checkAdLoader(5) reads its navRoot, so it must exist before a native
     * load is requested.
     */
    private static AdManager mAdManager;
    /**
     * Full-width container pinned to the bottom of the window. initNavRoot creates it, and it is
     * handed to NativeAdManager as the place where native ads go.
     */
    FrameLayout navRoot;
    /**
     * Activity set by init. It is used to post work to the UI thread and as the context for most
     * loads and every show call.
     */
    public static AppActivity mAct;
    // 开屏广告
    public static String[] startId = new String[]{
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000004",
            "ca-app-pub-0000000000000000/0000000005"

    };
    //插页广告
    public static String[] interId = new String[]{
            "ca-app-pub-0000000000000000/0000000006",
            "ca-app-pub-0000000000000000/0000000007",
            "ca-app-pub-0000000000000000/0000000008",
            "ca-app-pub-0000000000000000/0000000009",
            "ca-app-pub-0000000000000000/0000000010"

    };
    //激励广告
    public static String[] rewardId = new String[]{
            "ca-app-pub-0000000000000000/0000000011",
            "ca-app-pub-0000000000000000/0000000012",
            "ca-app-pub-0000000000000000/0000000013",
            "ca-app-pub-0000000000000000/0000000014",
            "ca-app-pub-0000000000000000/0000000015"
    };
    //banner广告
    public static String[] bannerId = new String[]{
            "ca-app-pub-0000000000000000/0000000016",
            "ca-app-pub-0000000000000000/0000000017",
            "ca-app-pub-0000000000000000/0000000018",
            "ca-app-pub-0000000000000000/0000000019",
            "ca-app-pub-0000000000000000/0000000020"
    };
    //插页激励广告
    public static String[] interRewardId = new String[]{
            "ca-app-pub-0000000000000000/0000000021",
            "ca-app-pub-0000000000000000/0000000022",
            "ca-app-pub-0000000000000000/0000000023",
            "ca-app-pub-0000000000000000/0000000024",
            "ca-app-pub-0000000000000000/0000000025"
    };
    //开屏广告
    public static String[] openId = new String[]{
            "ca-app-pub-0000000000000000/0000000026",
            "ca-app-pub-0000000000000000/0000000027",
            "ca-app-pub-0000000000000000/0000000028",
            "ca-app-pub-0000000000000000/0000000029",
            "ca-app-pub-0000000000000000/0000000030"
    };
    //原生广告
    public static String[] nativeId = new String[]{
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/2247696110"
    };

    /**
     * Interstitial ids used for type 1 instead of interId. It holds the same strings as startId
     * and interId, interleaved, so type 1 draws from both sets while type 0 uses startId alone.
     */
    public static String[] interId2 = new String[]{
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000006",

            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000007",
            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000008",

            "ca-app-pub-0000000000000000/0000000004",
            "ca-app-pub-0000000000000000/0000000005",
            "ca-app-pub-0000000000000000/0000000009",
            "ca-app-pub-0000000000000000/0000000010"
    };
    //开箱子广告
    public static String[] Boxid = new String[]{
            "ca-app-pub-0000000000000000/0000000031",
            "ca-app-pub-0000000000000000/0000000032",
            "ca-app-pub-0000000000000000/0000000033",
            "ca-app-pub-0000000000000000/0000000034",
            "ca-app-pub-0000000000000000/0000000035"
    };
    //金币广告
    public static String[] Coinid = new String[]{
            "ca-app-pub-0000000000000000/0000000036",
            "ca-app-pub-0000000000000000/0000000037",
            "ca-app-pub-0000000000000000/0000000038",
            "ca-app-pub-0000000000000000/0000000039",
            "ca-app-pub-0000000000000000/0000000040"
    };
    public static int index = 0;

    public static String ppad = "jzobmz";
    /**
     * Event name passed to MyApplication.setevent after each show in showVideo. It is paired with
     * the tags dyadurl and wzadurl, whose values are the shown ad unit id and a placement label.
     */
    public static String qqad = "hot2mj";
    public static String djad = "kbtrea";

    /**
     * Guards the one-time batch of FollowManager events at the end of showVideo. The first
     * showVideo call of the process sets it to true, and nothing in this class sets it back to
     * false.
     */
    public static boolean isjinru = false;

    /**
     * Per-placement state, keyed by start, inter, reward, interReward, banner, native, box, coin
     * and open. Nothing in this class adds entries, so each key must be present before
     * checkAdLoader or showVideo uses it; otherwise map.get returns null and the field access
     * throws NullPointerException.
     */
    public static Map<String, AdStateManager> map = new HashMap<>();

    /**
     * Returns the shared instance, creating it on the first call; later calls return the same
     * object.
     */
    public static AdManager getInstance() {
        if (mAdManager == null) {
            mAdManager = new AdManager();
        }
        return mAdManager;
    }

    /**
     * Places navRoot over the game view. The decor view is cast to FrameLayout and the new child
     * is appended to it, so it draws above the content that is already there.
     */
    private void initNavRoot() {
        FrameLayout contentView =
                (FrameLayout) mAct.getWindow().getDecorView();
        navRoot = new FrameLayout(mAct);
        // Full width, only as tall as its content, and aligned to the bottom edge by
        // Gravity.BOTTOM. For example, a native ad 100 pixels tall occupies the bottom 100 pixels
        // of the window.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.addView(navRoot,params);

    }

    /**
     * mAct and mApp are assigned first because initNavRoot and later loads read the static
     * fields.
     */
    public void init(AppActivity mAct, Application app) {
        AdManager.mAct = mAct;
        AdManager.mApp = app;
        initNavRoot();
        // The SDK calls this listener once initialization finishes, which is after init has
        // returned. The mAct captured here is the parameter, which matches the static field just
        // assigned.
        MobileAds.initialize(mAct, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each mediation adapter's description and latency, one line per adapter
                // class in the status map.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // Remote config starts only after the SDK reports that it is ready, so anything it
                // triggers runs with the SDK initialized.
                AdRemoteConfig.init(mAct, mApp);
            }
        });

    }

    /**
     * type selects the placement: 0 start, 1 inter, 2 reward, 3 interReward, 4 banner, 5 native, 6
     * box, 7 coin, 8 open; any other value does nothing. Each branch checks and sets its flag on
     * the calling thread and leaves the actual load call to the UI thread.
     */
    public static void checkAdLoader(int type) {
        if (type == 0) {
            // The loader flag is set before the load is posted to the UI thread, so repeated calls
            // queue only one load. It stays true until showVideo clears it after a show, or the
            // loader clears it once every id has failed, so a pending load blocks further requests.
            if (!map.get("start").loader) {
                map.get("start").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The start placement is loaded by loadInterAd2 with startId. showVideo(0)
                        // later looks for the result in the start entry's interstitialAd.
                        InterAdManager.loadInterAd2(startId, mAct);
                    }
                });
            }
        } else if (type == 1) {
            if (!map.get("inter").loader) {
                map.get("inter").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InterAdManager.loadInterAd(interId2, mAct);
                    }
                });
            }
        } else if (type == 2) {
            if (!map.get("reward").loader) {
                map.get("reward").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardAdManager.loadRewardAd(rewardId, mAct);
                    }
                });
            }
        } else if (type == 3) {
            if (!map.get("interReward").loader) {
                map.get("interReward").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InterRewardAdManager.loadInterRewardAd(interRewardId, mAct);
                    }
                });
            }
        } else if (type == 4) {
            // Banner loads fill the banner entry's adView. showVideo(4) only changes that view's
            // visibility.
            if (!map.get("banner").loader) {
                map.get("banner").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BannerAdManager.loadBannerAd(bannerId, mAct);
                    }
                });
            }
        } else if (type == 5) {
            if (!map.get("native").loader) {
                map.get("native").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Native loads also receive navRoot as their container. That requires
                        // getInstance().init to have run first, so that mAdManager and its navRoot
                        // are set.
                        NativeAdManager.loadNativeAd(nativeId, mAct, mAdManager.navRoot);
                    }
                });
            }
        } else if (type == 6) {
            if (!map.get("box").loader) {
                map.get("box").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Box and coin are separate rewarded placements, each with its own id
                        // array, its own map entry and a dedicated RewardAdManager load method.
                        RewardAdManager.loadBoxRewardAd(Boxid, mAct);
                    }
                });
            }
        } else if (type == 7) {
            if (!map.get("coin").loader) {
                map.get("coin").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardAdManager.loadCoinRewardAd(Coinid, mAct);
                    }
                });
            }
        } else if (type == 8) {
            if (!map.get("open").loader) {
                map.get("open").loader = true;
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // App-open ads are loaded with the Application as context rather than the
                        // activity, but they are shown with the activity in showVideo(8).
                        OpenAdManager.loadOpenAd(openId, mApp);
                    }
                });
            }
        }
    }

    /**
     * Each branch follows one pattern. If the ad object is ready, it shows the ad on the UI
     * thread, clears loader, calls checkAdLoader so the next ad starts loading, and records an
     * event. Otherwise it calls checkAdLoader and sends adResult(0) to the script on the game
     * thread. Whichever path runs, the first call also fires the FollowManager batch below.
     */
    public static void showVideo(int type) {
        // Reads the start entry whatever the type, so that entry must be in map even when only
        // other placements are used.
        Log.i("TAG", "showVideo: " + map.get("start").loader + map.get("start").id);
        if (type == 0) {

            Log.i("TAG", "showVideo: " + map.get("start").interstitialAd);
            if (map.get("start").interstitialAd != null) {
                Log.i("TAG", "showVideo4: " + map.get("start").interstitialAd);
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TAG", "showVideo5: " + map.get("start").interstitialAd);
                        map.get("start").interstitialAd.show(mAct);
                        // Clearing loader right after show lets checkAdLoader(0) set it again and
                        // request a new load. Because this already runs on the UI thread, the
                        // runOnUiThread call inside checkAdLoader runs the load at once instead of
                        // queuing it.
                        map.get("start").loader = false;

                        checkAdLoader(0);
                        // The event carries the ad unit id recorded in the entry and a label
                        // naming the placement. For example, a start show sends the values id and
                        // "start" under the tags dyadurl and wzadurl.
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("start").id;
                        String[] value = new String[]{data, "start"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                // No ad is ready, so a load is requested, which does nothing if one is already
                // pending. The script gets 0 straight away, meaning no ad was shown.
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 1) {
            if (map.get("inter").interstitialAd != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        map.get("inter").interstitialAd.show(mAct);
                        map.get("inter").loader = false;
                        checkAdLoader(1);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("inter").id;
                        String[] value = new String[]{data, "inter"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 2) {
            if (map.get("reward").rewardedAd != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // For rewarded types, adResult(1) is sent only from the earned-reward
                        // callback. It is posted to the game thread because evalString runs script
                        // code. If the user closes the ad without earning, this class sends no
                        // result.
                        map.get("reward").rewardedAd.show(mAct, new OnUserEarnedRewardListener() {

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                                    }
                                });
                            }
                        });
                        // These steps run as soon as show() returns, so the next rewarded load is
                        // already underway while this ad is on screen.
                        map.get("reward").loader = false;
                        checkAdLoader(2);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("reward").id;
                        String[] value = new String[]{data, "reward"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 3) {
            if (map.get("interReward").rewardedInterstitialAd != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        map.get("interReward").rewardedInterstitialAd.show(mAct, new OnUserEarnedRewardListener() {

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                                    }
                                });
                            }
                        });
                        map.get("interReward").loader = false;
                        checkAdLoader(3);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("interReward").id;
                        // The event label here is inter-reward, spelled differently from the map
                        // key interReward.
                        String[] value = new String[]{data, "inter-reward"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 4) {
            // Showing a banner only makes the loaded view visible. loader is not reset and no
            // reload is requested, so the same view stays in place until something outside this
            // method changes it.
            if (map.get("banner").adView != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        map.get("banner").adView.setVisibility(View.VISIBLE);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("banner").id;
                        String[] value = new String[]{data, "banner"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 5) {
            Log.i("TAG", "showVideo native: " + map.get("native").mAdLoader);
            // Native readiness is judged by the static NativeAdManager.mAdLoader. When that loader
            // exists, each show asks it for a fresh ad with a new AdRequest, and displaying the
            // result is left to that loader's callbacks.
            if (NativeAdManager.mAdLoader != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdManager.mAdLoader.loadAd(new AdRequest.Builder().build());
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("native").id;
                        String[] value = new String[]{data, "native"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 6) {
            if (map.get("box").rewardedAd != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        map.get("box").rewardedAd.show(mAct, new OnUserEarnedRewardListener() {

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                                    }
                                });
                            }
                        });
                        map.get("box").loader = false;
                        checkAdLoader(6);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("box").id;
                        // Box and coin record the label reward, the same as type 2, so in the
                        // event only the ad unit id tells these placements apart.
                        String[] value = new String[]{data, "reward"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 7) {
            if (map.get("coin").rewardedAd != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        map.get("coin").rewardedAd.show(mAct, new OnUserEarnedRewardListener() {

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                                    }
                                });
                            }
                        });
                        map.get("coin").loader = false;
                        checkAdLoader(7);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("coin").id;
                        String[] value = new String[]{data, "reward"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        } else if (type == 8) {
            // An app-open ad is shown only when the open entry already holds a loaded appOpenAd.
            // After the show, the same clear-and-reload step as the other full-screen types
            // follows.
            if (map.get("open").appOpenAd != null) {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        map.get("open").appOpenAd.show(mAct);
                        map.get("open").loader = false;
                        checkAdLoader(8);
                        String[] tag = new String[]{"dyadurl", "wzadurl"};
                        String data = map.get("open").id;
                        String[] value = new String[]{data, "open"};
                        MyApplication.setevent(qqad, tag, value);
                    }
                });
            } else {
                checkAdLoader(type);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                    }
                });
            }
        }
        // Runs on the first showVideo call only. For each of five formats, it sends one of two
        // FollowManager event codes, chosen by the matching AdRemoteConfig flag. The batch
        // therefore reflects the flag values at that moment, and later changes to the flags are
        // not reported from here.
        if (!isjinru) {
            isjinru = true;
            if (AdRemoteConfig.isBendi_inter) {
                FollowManager.followEvent("fgka2c");
            } else {
                FollowManager.followEvent("6yj01c");
            }
            if (AdRemoteConfig.isBendi_start) {
                FollowManager.followEvent("c8u0xv");
            } else {
                FollowManager.followEvent("q7u2yi");
            }
            if (AdRemoteConfig.isBendi_reward) {
                FollowManager.followEvent("b01ssx");
            } else {
                FollowManager.followEvent("s70s5d");
            }
            if (AdRemoteConfig.isBendi_interreward) {
                FollowManager.followEvent("3n8jnz");
            } else {
                FollowManager.followEvent("svr6da");
            }
            if (AdRemoteConfig.isBendi_banner) {
                FollowManager.followEvent("qecw01");
            } else {
                FollowManager.followEvent("3het2v");
            }
        }
    }
}
