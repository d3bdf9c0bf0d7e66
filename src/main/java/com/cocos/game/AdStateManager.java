package com.cocos.game;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.List;

/**
 * Every field is static, so all instances share one set of values. interstitialAdArr holds at most
 * six ads.
 */
public class AdStateManager {

    public static String id = "";
    public static String[] idArr = {};
    public static Boolean haveAd = false;

    public static AdView adView;
    public static RewardedAd rewardedAd;
    public static InterstitialAd interstitialAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public static AppOpenAd appOpenAd;
    public static AdLoader mAdLoader;

    public static List<InterstitialAd> interstitialAdArr2;
    public static InterstitialAd[] interstitialAdArr = new InterstitialAd[6];

    public static Boolean loader = false;
}
