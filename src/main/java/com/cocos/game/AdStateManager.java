/*
 * Holds the load state of one ad placement: the chosen id or ids, whichever kind of loaded ad
 * object applies, and a loader flag.
 */
package com.cocos.game;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.List;

/**
 * Each loader keeps its own instance under its AdManager.map key. interstitialAdArr holds at most
 * six ads.
 */
public class AdStateManager {

    public String id = "";
    public String[] idArr = {};
    public Boolean haveAd = false;

    public AdView adView;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public AppOpenAd appOpenAd;
    public AdLoader mAdLoader;

    public List<InterstitialAd> interstitialAdArr2;
    public InterstitialAd[] interstitialAdArr = new InterstitialAd[6];

    /**
     * BannerAdManager sets this false after a successful load and after the last id fails.
     */
    public Boolean loader = false;
}
