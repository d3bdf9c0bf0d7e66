package com.cocos.game;

import static com.cocos.game.AppStart.idle;
import static com.cocos.game.AppStart.logs;
import static com.cocos.game.StartAndRemoteConfigTest.loads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The waterfall ads of AdManager and its loaders. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallAdsTest {
    private static final Map<String, AdStateManager> MAP = AdManager.map;

    @Before
    public void reset() {
        MobileAds.NO_FILL.clear();
        InterAdManager.interIndex = InterAdManager.startIndex = RewardAdManager.i = RewardAdManager.i1 = 0;
        RewardAdManager.i2 = InterRewardAdManager.i = BannerAdManager.bannerAdIndex = OpenAdManager.i = 0;
        NativeAdManager.i = 0;
        NativeAdManager.mAdLoader = null;
    }

    @Test
    public void rewardedInterstitialShow() {
        AppStart.launch();
        AdManager.checkAdLoader(3);
        idle();
        ShadowLog.clear();
        AdManager.showVideo(3);
        idle();
        assertEquals(List.of("cc.APK.adResult(1)"), logs("Cocos"));
        assertTrue(logs("Adjust").contains(
                "trackEvent token=hot2mj params={dyadurl=ca-app-pub-0000000000000000/0000000021, wzadurl=inter-reward}"));
        assertEquals("21", loads("RewardedInterstitialAd"));
    }

    @Test
    public void noFillMovesLoadersOnAndSuccessPublishes() {
        MobileAds.NO_FILL.addAll(Arrays.asList(AdManager.interId));
        MobileAds.NO_FILL.addAll(List.of(AdManager.rewardId[3], AdManager.rewardId[4], AdManager.interRewardId[4],
                AdManager.bannerId[3], AdManager.openId[4]));
        RewardAdManager.i = BannerAdManager.bannerAdIndex = 3;
        InterRewardAdManager.i = OpenAdManager.i = 4;
        AppActivity act = AppStart.launch();
        // Offline, the built-in lists load: on to the next id; after the last, back to the first,
        // and the load stops.
        assertEquals("06x 07x 08x 09x 10x", loads("InterstitialAd"));
        assertEquals("14x 15x", loads("RewardedAd"));
        assertEquals("25x", loads("RewardedInterstitialAd"));
        assertEquals("19x 20", loads("AdView"));
        assertEquals("30x", loads("AppOpenAd"));
        assertEquals(0, InterAdManager.interIndex + RewardAdManager.i + BannerAdManager.bannerAdIndex
                + InterRewardAdManager.i + OpenAdManager.i);
        assertSame(BannerAdManager.adStateManager, MAP.get("banner"));
        assertEquals(AdManager.bannerId[4], MAP.get("banner").adView.getAdUnitId());
        // The banner that got no fill is off the screen and released.
        ViewGroup content = act.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(logs("MobileAds").contains("AdView.destroy " + AdManager.bannerId[3]));
        assertNull(MAP.get("inter").interstitialAd);

        // A request starts the list again from its first id.
        ShadowLog.clear();
        for (int type : new int[]{2, 3, 8}) {
            AdManager.checkAdLoader(type);
        }
        idle();
        assertEquals("11 21 26", loads("RewardedAd") + " " + loads("RewardedInterstitialAd") + " " + loads("AppOpenAd"));
        assertSame(RewardAdManager.adStateManager, MAP.get("reward"));
        assertSame(InterRewardAdManager.adStateManager, MAP.get("interReward"));
        assertSame(OpenAdManager.adStateManager, MAP.get("open"));

        // Shown before it is ready: a load from interId2's first id, and adResult(0).
        ShadowLog.clear();
        AdManager.showVideo(1);
        idle();
        assertEquals(List.of("cc.APK.adResult(0)"), logs("Cocos"));
        assertEquals("01", loads("InterstitialAd"));
        assertSame(InterAdManager.interAdStateManager, MAP.get("inter"));
        assertEquals(AdManager.interId2[0], MAP.get("inter").interstitialAd.getAdUnitId());

        // The start placement has no ad of its own yet, although "inter" has one.
        ShadowLog.clear();
        AdManager.showVideo(0);
        idle();
        assertEquals(List.of("cc.APK.adResult(0)"), logs("Cocos"));
        assertEquals(AdManager.startId[0], MAP.get("start").interstitialAd.getAdUnitId());
    }

    @Test
    public void requestedLoadersMoveOn() {
        AppStart.launch();
        MobileAds.NO_FILL.addAll(List.of(AdManager.startId[4], AdManager.Boxid[4], AdManager.Coinid[2],
                AdManager.nativeId[0]));
        InterAdManager.startIndex = RewardAdManager.i1 = 4;
        RewardAdManager.i2 = 2;
        ShadowLog.clear();
        for (int type : new int[]{0, 6, 7, 6, 5}) {
            AdManager.checkAdLoader(type);
            idle();
        }
        // After the last start id, start goes on with interId. After the last box id the load
        // stops, and the next box request starts from the first id.
        assertEquals("05x 06", loads("InterstitialAd"));
        assertEquals("35x 38x 39 31", loads("RewardedAd"));
        assertEquals(0, InterAdManager.startIndex + RewardAdManager.i1 + RewardAdManager.i2);
        assertSame(InterAdManager.startAdStateManager, MAP.get("start"));
        assertSame(RewardAdManager.BoxAdManager, MAP.get("box"));
        assertSame(RewardAdManager.CoinAdManager, MAP.get("coin"));
        // Native: a show requests through the loader; a no-fill rebuilds it on the next id and
        // requests again, up to the last of the three ids.
        AdManager.showVideo(5);
        idle();
        assertEquals(0, NativeAdManager.i);
        assertEquals(3, logs("MobileAds").stream().filter(m -> m.startsWith("AdLoader.loadAd")).count());
    }
}
