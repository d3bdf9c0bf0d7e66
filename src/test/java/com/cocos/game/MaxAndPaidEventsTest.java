/*
 * Exercises MaxAdManager's interstitial and rewarded units and AdMob paid events. AppLovinSdk
 * switches force a no-fill, a display failure or a revenue value, and the checks read the Adjust,
 * Cocos and AppLovin log lines. Load retries are timed with idleFor, which moves the main looper's
 * clock forward, so the back-off delays can be stepped one second at a time. reset clears those
 * switches and the AdMob interstitial before each test.
 */
package com.cocos.game;

import static com.cocos.game.AppStart.idle;
import static com.cocos.game.AppStart.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.cocos.game.MaxAds.MaxAdManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** AppLovin MAX, and AdMob paid events to Adjust. */
@RunWith(RobolectricTestRunner.class)
public class MaxAndPaidEventsTest {
    private static final String INTER = MaxAdManager.interId;
    private static final String REWARD = MaxAdManager.rewardId;

    @Before
    public void reset() {
        AppLovinSdk.noFill.clear();
        AppLovinSdk.revenue = null;
        AppLovinSdk.displayFails = false;
        MobileAds.paidValue = null;
        MobileAds.adapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";
        AdMobManager.mInterstitialAd = null;
    }

    private static long loads(String unit) {
        // The trailing space stops one unit id from also matching a longer id that begins with it.
        return logs("AppLovin").stream().filter(m -> m.startsWith("loadAd unit=" + unit + " ")).count();
    }

    /**
     * The two units load and retry in step, so every check expects the same count for both.
     */
    private static void assertBothLoaded(long n) {
        assertEquals(n, loads(INTER));
        assertEquals(n, loads(REWARD));
    }

    private static void idle(long seconds) {
        // Moves the looper clock forward by this many seconds, running any delayed retry that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void maxShowsReportResultAndRevenue() {
        AppStart.launch();
        AppLovinSdk.revenue = 0.0125;
        // Both ads show together, and each one reports revenue 0.0125 USD with network AppLovin
        // and its own unit.
        MaxAdManager.showVideo(0);
        MaxAdManager.showVideo(1);
        AppStart.idle();

        List<String> adjust = logs("Adjust");
        for (String unit : new String[]{INTER, REWARD}) {
            assertTrue(adjust.contains("trackAdRevenue source=applovin_max_sdk revenue=0.0125 currency=USD network=AppLovin unit="
                    + unit + " placement=null"));
        }
        // MAX show events carry only the unit and the kind, inter or reward, with no adapter
        // field.
        assertTrue(adjust.contains("trackEvent token=hot2mj params={dyadurl=" + INTER + ", wzadurl=inter}"));
        assertTrue(adjust.contains("trackEvent token=hot2mj params={dyadurl=" + REWARD + ", wzadurl=reward}"));
        // Interstitial closed, reward earned.
        assertEquals(2, logs("Cocos").stream().filter("cc.APK.adResult(1)"::equals).count());
        // Each closed ad is reloaded.
        assertBothLoaded(2);
    }

    @Test
    public void maxDisplayFailureReportsZeroAndReloads() {
        AppStart.launch();
        // A display failure gives 0 for both kinds and still reloads each unit.
        AppLovinSdk.displayFails = true;
        MaxAdManager.showVideo(0);
        MaxAdManager.showVideo(1);
        AppStart.idle();
        assertEquals(List.of("cc.APK.adResult(0)", "cc.APK.adResult(0)"),
                logs("Cocos").stream().filter(m -> m.startsWith("cc.APK.adResult")).collect(Collectors.toList()));
        assertBothLoaded(2);
    }

    @Test
    public void maxBackOffDoublesToSixtyFourAndResetsOnLoad() {
        AppLovinSdk.noFill.add(INTER);
        AppLovinSdk.noFill.add(REWARD);
        AppStart.launch();
        // One load at launch; after that, each no-fill schedules the next load after a delay.
        long n = 1;
        assertEquals(n, loads(INTER));
        // Delays go 2, 4, 8, 16, 32 and 64, then stay at 64. After delay minus one seconds no new
        // load has happened, and one second later the count rises.
        for (long delay : new long[]{2, 4, 8, 16, 32, 64, 64}) {
            idle(delay - 1);
            assertBothLoaded(n);
            idle(1);
            n++;
            assertBothLoaded(n);
        }
        // A fill resets both counters: the next failure waits 2 s again.
        AppLovinSdk.noFill.clear();
        // The retry due after 64 s now fills, which resets both counters.
        idle(64);
        n++;
        assertBothLoaded(n);
        AppLovinSdk.noFill.add(INTER);
        AppLovinSdk.noFill.add(REWARD);
        // Showing the filled ads closes them and starts reloads that fail. The next retry then
        // waits 2 s: nothing at 1 s, a load at 2 s.
        MaxAdManager.showVideo(0);
        MaxAdManager.showVideo(1);
        AppStart.idle();
        n++;
        assertBothLoaded(n);
        idle(1);
        assertBothLoaded(n);
        idle(1);
        n++;
        assertBothLoaded(n);

        // Not ready: a load starts and the game hears 0 at once.
        MaxAdManager.showVideo(0);
        AppStart.idle();
        // n + 1 because the show itself starts a load.
        assertEquals(n + 1, loads(INTER));
        assertTrue(logs("Cocos").contains("cc.APK.adResult(0)"));
    }

    @Test
    public void paidEventOfShownAdReachesAdjust() {
        AppStart.launch();
        // 25000 micros of EUR is reported as revenue 0.025.
        MobileAds.paidValue = new AdValue(25000, "EUR");
        // The first call loads and the second shows; the paid event comes from the ad that was
        // shown.
        AdMobManager.showVideo(1);
        AppStart.idle();
        AdMobManager.showVideo(1);
        AppStart.idle();

        assertTrue(logs("Adjust").contains("trackAdRevenue source=admob_sdk revenue=0.025 currency=EUR network=admob"
                + " unit=YOUR_INTERSTITIAL_AD_UNIT_ID placement=null"));
    }

    @Test
    public void networkNameFirstMatchWinsAndMicrosBecomeUnits() {
        AppStart.launch();
        // Each class name holds two network markers, and the first one in check order wins:
        // adcolony, admob, chartboost, tapjoy, vungle, pangle, unity, applovin, fyber (reported as
        // DTExchange), then mtg (mintegral). com.xmtg.Adapter matches nothing and x.Vungle misses
        // because of its capital letter, so both pass through as the class name.
        String[][] cases = {
                {"x.adcolony.AdMobAdapter", "adcolony"},
                {"x.AdMobAdapter.chartboost", "admob"},
                {"x.chartboost.tapjoy", "chartboost"},
                {"x.tapjoy.vungle", "tapjoy"},
                {"x.vungle.pangle", "vungle"},
                {"x.pangle.unity", "pangle"},
                {"x.unity.applovin", "unity"},
                {"x.applovin.fyber", "applovin"},
                {"x.fyber.mtg", "DTExchange"},
                {"com.x.mtg.Adapter", "mintegral"},
                {"com.xmtg.Adapter", "com.xmtg.Adapter"},
                {"x.Vungle", "x.Vungle"},
        };
        for (String[] c : cases) {
            AdMobListener listener = new AdMobListener();
            listener.mediationAdapterClassName = c[0];
            listener.adUnitId = "unit";
            listener.place = "place";
            // 1,500,000 micros is reported as 1.5.
            listener.onPaidEvent(new AdValue(1_500_000, "USD"));
            List<String> adjust = logs("Adjust");
            // Only the newest Adjust line is checked; c[0] names the failing case.
            assertEquals(c[0], "trackAdRevenue source=admob_sdk revenue=1.5 currency=USD network=" + c[1]
                    + " unit=unit placement=place", adjust.get(adjust.size() - 1));
        }
    }
}
