/*
 * Drives AdMobManager and NativeAdManager under Robolectric and checks what they report by reading
 * the lines logged under the Cocos, Adjust and MobileAds tags. Each test launches the app, clears
 * the log, calls showVideo with a kind number (0 banner, 1 interstitial, 2 rewarded, 3 rewarded
 * interstitial, 4 native) and runs the main looper with idle, so posted UI work finishes before
 * the asserts. reset clears the static ad fields before each test, so no test begins with an ad
 * that another test loaded.
 */
package com.cocos.game;

import static com.cocos.game.AppStart.idle;
import static com.cocos.game.AppStart.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mi.shooter1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** AdMobManager's single-unit ads, and native ads drawn by it and by NativeAdManager. */
@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {
    /**
     * The two results the game hears, as logged under Cocos: 0 and 1.
     */
    private static final String R0 = "cc.APK.adResult(0)", R1 = "cc.APK.adResult(1)";

    @Before
    public void reset() {
        AdMobManager.mInterstitialAd = null;
        AdMobManager.mRewardedAd = null;
        AdMobManager.mAdView = null;
        AdMobManager.mAdLoader = null;
        NativeAdManager.mAdLoader = null;
        // Cleared so that only the third rewarded pass below closes early.
        MobileAds.closeBeforeReward = false;
    }

    @Test
    public void interstitialLoadsThenShows() {
        AppStart.launch();
        ShadowLog.clear();
        // The first call finds no interstitial, so it only logs loadVideo(1) and reports no
        // result; the second call shows the ad that was loaded.
        AdMobManager.showVideo(1);
        idle();
        assertEquals(List.of("cc.APK.loadVideo(1)"), logs("Cocos"));
        AdMobManager.showVideo(1);
        idle();
        // Shown and dismissed, then the reload is ready again.
        assertEquals(List.of("cc.APK.loadVideo(1)", R1, "cc.APK.loadVideo(1)"), logs("Cocos"));
        // The show is also reported to Adjust with the unit id, the mediation adapter class and
        // the ad kind.
        assertTrue(logs("Adjust").contains("trackEvent token=hot2mj params={dyadurl=YOUR_INTERSTITIAL_AD_UNIT_ID,"
                + " sradurl=com.google.ads.mediation.admob.AdMobAdapter, wzadurl=Interstitial}"));
    }

    @Test
    public void bannerRewardedAndAlternatingUnits() throws InterruptedException {
        AppActivity act = AppStart.launch();
        ShadowLog.clear();
        AdMobManager.showVideo(0);
        // showVideo(0) builds the banner and adds it, hidden, to the content view. showBanner and
        // closeBanner then only toggle its visibility, and closeBanner does so through the looper,
        // hence the idle before the check.
        AdView banner = AdMobManager.mAdView;
        assertSame(act.findViewById(android.R.id.content), banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(logs("Adjust").contains("trackEvent token=hot2mj params={dyadurl=YOUR_BANNER_AD_UNIT_ID, sradurl=, wzadurl=banner}"));
        AdMobManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdMobManager.closeBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // CloseAdView destroys the banner, which shows up as the MobileAds destroy line for its
        // unit.
        AdMobManager.CloseAdView();
        assertTrue(logs("MobileAds").contains("AdView.destroy YOUR_BANNER_AD_UNIT_ID"));

        // Rewarded: not loaded yet (0), then shown (1 on dismissal), then closed before its reward (0).
        for (int k = 0; k < 3; k++) {
            MobileAds.closeBeforeReward = k == 2;
            AdMobManager.showVideo(2);
            idle();
        }
        MobileAds.closeBeforeReward = false;
        assertEquals(List.of(R0, R1, R0), logs("Cocos"));
        // Rewarded interstitial: unit 1 loads then shows, then unit 2 does; 1 on each earned reward.
        AdMobManager.showVideo(3);
        idle();
        // Two calls from the game thread before the UI thread runs either: unit 1 shows once.
        Thread game = new Thread(() -> {
            AdMobManager.showVideo(3);
            AdMobManager.showVideo(3);
        });
        game.start();
        game.join();
        // Runs both tasks queued by the game thread, in order.
        idle();
        for (int k = 0; k < 2; k++) {
            AdMobManager.showVideo(3);
            idle();
        }
        // The last two R1 results are unit 1's single show from the game-thread pair and unit 2's
        // show in the second loop pass. The remaining calls only start loads.
        assertEquals(List.of(R0, R1, R0, R1, R1), logs("Cocos"));
        // Reduces the MobileAds show lines to their unit id, the second space-separated word, so a
        // repeated show of unit 1 would appear twice here.
        assertEquals(List.of("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID_2"),
                logs("MobileAds").stream().filter(m -> m.startsWith("RewardedInterstitialAd.show"))
                        .map(m -> m.split(" ")[1]).collect(Collectors.toList()));
        // Each show event names the unit shown.
        String adapter = ", sradurl=com.google.ads.mediation.admob.AdMobAdapter, wzadurl=";
        // Splitting on dyadurl= keeps the tail of each show event, so its wzadurl, int-reward-1 or
        // inter-reward-2, must match the unit shown.
        assertEquals(List.of("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID" + adapter + "int-reward-1}",
                "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID_2" + adapter + "inter-reward-2}"),
                logs("Adjust").stream().filter(m -> m.startsWith("trackEvent token=hot2mj") && m.contains("reward-"))
                        .map(m -> m.split("dyadurl=")[1]).collect(Collectors.toList()));
        // Follow events are the Adjust lines with empty params. Splitting "trackEvent token=vwa1yv
        // params={}" on = and space gives trackEvent, token, vwa1yv, params and {}, so index 2 is
        // the token.
        assertEquals(List.of("vwa1yv", "a1630e"), logs("Adjust").stream().filter(m -> m.endsWith(" params={}"))
                .map(m -> m.split("[= ]")[2]).collect(Collectors.toList()));
    }

    @Test
    public void nativeAdDrawnInBothFrames() {
        AppActivity act = AppStart.launch();
        Drawable icon = new ColorDrawable(0xffff0000);
        // The same assets are drawn twice: once by AdMobManager (kind 4) and once by AdManager
        // (kind 5).
        for (boolean admob : new boolean[]{true, false}) {
            ViewGroup frame = showNative(admob, "Headline", "Body", "Install", icon);
            // The native frame hangs on the window's decor view, not on the content view that
            // holds the banner.
            assertSame(act.getWindow().getDecorView(), frame.getParent());
            View[] v = views(frame);
            assertEquals("Headline Body Install", ((TextView) v[0]).getText() + " " + ((TextView) v[1]).getText()
                    + " " + ((TextView) v[2]).getText());
            assertSame(icon, ((ImageView) v[3]).getDrawable());
        }
        // NativeAdManager's state manager must be the one registered under "native" in
        // AdManager.map.
        assertSame(NativeAdManager.adStateManager, AdManager.map.get("native"));
    }

    @Test
    public void nativeAdHidesEmptyAssets() {
        AppStart.launch();
        for (boolean admob : new boolean[]{true, false}) {
            View[] v = views(showNative(admob, null, null, null, null));
            // No headline set: the stand-in's headline is the unit id.
            assertEquals(admob ? "YOUR_NATIVE_AD_UNIT_ID" : AdManager.nativeId[0], ((TextView) v[0]).getText().toString());
            // Body, call to action and icon are INVISIBLE, not GONE, when their asset is null, so
            // they keep their place in the layout.
            for (int k = 1; k < 4; k++) {
                assertEquals(View.INVISIBLE, v[k].getVisibility());
            }
        }
    }

    /** The first call builds the loader, the second draws the ad with these assets; returns the frame. */
    private static ViewGroup showNative(boolean admob, String head, String body, String cta, Drawable icon) {
        // The assets are set before both passes, so whichever pass draws the ad reads them.
        for (int k = 0; k < 2; k++) {
            NativeAd.nextHeadline = head;
            NativeAd.nextBody = body;
            NativeAd.nextCallToAction = cta;
            NativeAd.nextIcon = icon;
            if (admob) {
                AdMobManager.showVideo(4);
            } else {
                AdManager.showVideo(5);
            }
            idle();
        }
        // navRoot is the frame each manager draws its native ad into.
        return admob ? AdMobManager.getInstance().navRoot : AdManager.getInstance().navRoot;
    }

    /** Headline, body, call to action and icon of the one ad view in frame (native_xml). */
    private static View[] views(ViewGroup frame) {
        // A frame holding more than one ad view fails here.
        assertEquals(1, frame.getChildCount());
        View ad = frame.getChildAt(0);
        return new View[]{ad.findViewById(R.id.ad_title_text_view), ad.findViewById(R.id.body_text_view),
                ad.findViewById(R.id.cta_button), ad.findViewById(R.id.icon_image_view)};
    }
}
