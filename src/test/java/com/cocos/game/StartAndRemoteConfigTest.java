/*
 * Checks app start-up and how remote config sets AdManager's ad unit ids.
 * FirebaseRemoteConfig.SERVER holds the fetched values, and the MobileAds and Adjust logs show
 * what loaded and which follow events fired. INTER and REWARD copy the id arrays once, when the
 * class loads, and reset writes them back before each test, because a test can overwrite those
 * static arrays. reset also clears the server values and isjinru and sets every isBendi flag back
 * to true.
 */
package com.cocos.game;

import static com.cocos.game.AppStart.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;
import java.util.stream.Collectors;

/** The app's start, and the ad unit ids from remote config. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRemoteConfigTest {
    private static final String[] INTER = AdManager.interId.clone(), REWARD = AdManager.rewardId.clone();

    @Before
    public void reset() {
        System.arraycopy(INTER, 0, AdManager.interId, 0, INTER.length);
        System.arraycopy(REWARD, 0, AdManager.rewardId, 0, REWARD.length);
        FirebaseRemoteConfig.SERVER.clear();
        AdManager.isjinru = false;
        AdRemoteConfig.isBendi_inter = AdRemoteConfig.isBendi_start = AdRemoteConfig.isBendi_reward = true;
        AdRemoteConfig.isBendi_interreward = AdRemoteConfig.isBendi_banner = true;
    }

    @Test
    @Config(qualifiers = "fr")
    public void start() {
        // MyApplication was created from the manifest before this body runs.
        AppActivity act = AppStart.launch();
        // Pausing the activity makes onPause the last Adjust line.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(act);
        List<String> adjust = logs("Adjust");
        // The first Adjust line is MyApplication's onCreate, logged before any activity work.
        assertEquals("onCreate token=YOUR_ADJUST_APP_TOKEN environment=production logLevel=WARN context=com.mi.shooter1",
                adjust.get(0));
        assertTrue(adjust.contains("onResume"));
        assertEquals("onPause", adjust.get(adjust.size() - 1));
        // Under the fr qualifier, the game is told language 7.
        assertTrue(logs("Cocos").contains("cc.APK.getLanguage(7)"));
        assertTrue(logs("MobileAds").stream().anyMatch(m -> m.startsWith("initialization complete")));
        assertEquals(7, logs("Firebase").stream().filter(m -> m.startsWith("fetchAndActivate")).count());
        assertTrue(logs("Billing").contains("startConnection answer=0"));
        assertTrue(adjust.contains("trackEvent token=2rc3vq params={feifanfb=utm_source=google-play&utm_medium=organic}"));
    }

    @Test
    public void failedFetchLoadsBuiltInIds() {
        AppStart.launch();
        // With no server values, each of the seven fetches fails.
        assertEquals(7, logs("Firebase").stream().filter(m -> m.endsWith("the server can't be reached")).count());
        // interId, rewardId, interRewardId, bannerId and openId from their first slot; start loads nothing.
        assertEquals("06 11 21 16 26", loads("InterstitialAd") + " " + loads("RewardedAd") + " "
                + loads("RewardedInterstitialAd") + " " + loads("AdView") + " " + loads("AppOpenAd"));
        // Two showVideo(8) calls; with built-in ids, the five follow tokens come in this order.
        AdManager.showVideo(8);
        AdManager.showVideo(8);
        assertEquals(List.of("fgka2c", "c8u0xv", "b01ssx", "3n8jnz", "qecw01"), follows());
    }

    @Test
    public void markerReplacesIdsSlotBySlot() {
        // Five ids each: interstitials ending 56 to 60 and rewarded ending 51 to 55.
        String[] inter = remote(56), reward = remote(51);
        // The first character decides: b makes the rest replace the ids, 0 leaves them alone, so
        // interId keeps its built-in values.
        FirebaseRemoteConfig.SERVER.put("GameOver", "0" + String.join("", inter));
        FirebaseRemoteConfig.SERVER.put("GameLevel", "b" + String.join("", reward));
        AppStart.launch();
        assertArrayEquals(INTER, AdManager.interId);
        assertArrayEquals(reward, AdManager.rewardId);
        // The marked value loads its first new id; unmarked ones (GameOver, and the defaults) load nothing.
        assertEquals(" 51  ", loads("InterstitialAd") + " " + loads("RewardedAd") + " "
                + loads("RewardedInterstitialAd") + " " + loads("AdView") + loads("AppOpenAd"));
        AdManager.showVideo(2);
        AdManager.showVideo(2);
        AppStart.idle();
        // The rewarded show event names reward[0], the first new slot.
        assertTrue(logs("Adjust").contains("trackEvent token=hot2mj params={dyadurl=" + reward[0] + ", wzadurl=reward}"));
        // Compared with the built-in run, the first and third tokens differ.
        assertEquals(List.of("6yj01c", "c8u0xv", "s70s5d", "3n8jnz", "qecw01"), follows());
    }

    private static String[] remote(int first) {
        String[] ids = new String[5];
        for (int k = 0; k < 5; k++) {
            // %010d pads to ten digits, so remote(51) begins with
            // ca-app-pub-1111111111111111/0000000051.
            ids[k] = String.format("ca-app-pub-1111111111111111/%010d", first + k);
        }
        return ids;
    }

    /** The last two digits of each unit id a kind of ad was loaded for, "x" after a no-fill. */
    static String loads(String kind) {
        // Ids shaped like those from remote are 38 characters long, so substring(36) keeps the
        // last two digits; "x" is appended when the line reports no fill.
        return logs("MobileAds").stream().filter(m -> m.startsWith(kind + ".load"))
                .map(m -> m.split(" ")[1].substring(36) + (m.contains("No fill") ? "x" : ""))
                .collect(Collectors.joining(" "));
    }

    /** Follow events: Adjust events without callback parameters. */
    private static List<String> follows() {
        // Splitting on = and space puts the token at index 2.
        return logs("Adjust").stream().filter(m -> m.endsWith(" params={}"))
                .map(m -> m.split("[= ]")[2]).collect(Collectors.toList());
    }
}
