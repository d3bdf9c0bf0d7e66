/*
 * Checks event forwarding, install-source detection and the crash button by reading log tags after
 * launch. setevent pairs keys with values into Adjust params unless needBi is off. The install
 * source comes from the referrer that the PlayStore helper serves: a campaign referrer or no
 * answer at all gives 1, and an organic one gives 0. reset restores needBi and clears both
 * referrer fields, so one test's referrer does not carry over to the next.
 */
package com.cocos.game;

import static com.cocos.game.AppStart.idle;
import static com.cocos.game.AppStart.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Events, the install source and the crash button. */
@RunWith(RobolectricTestRunner.class)
public class EventsAndSourceTest {

    @Before
    public void reset() {
        MyApplication.needBi = true;
        GetInstallReferrerService.referrer = null;
        InstallReferrer.source = null;
    }

    @Test
    public void seteventSendsParamsUnlessBiIsOff() {
        AppStart.launch();
        // Keys and values pair by index: k1=v1 and k2=v2.
        MyApplication.setevent("ev1", new String[]{"k1", "k2"}, new String[]{"v1", "v2"});
        assertTrue(logs("Adjust").contains("trackEvent token=ev1 params={k1=v1, k2=v2}"));

        MyApplication.needBi = false;
        // Equal Adjust line counts before and after the call show that setevent sent nothing.
        int before = logs("Adjust").size();
        MyApplication.setevent("ev2", new String[]{"k1"}, new String[]{"v1"});
        assertEquals(before, logs("Adjust").size());
    }

    @Test
    public void followEventGoesToAdjustAndFirebase() {
        AppStart.launch();
        FollowManager.followEvent("vwa1yv");
        assertTrue(logs("Adjust").contains("trackEvent token=vwa1yv params={}"));
        // Firebase logs the token as its event name, followed by its params.
        assertTrue(logs("Firebase").stream().anyMatch(m -> m.startsWith("logEvent vwa1yv ")));
    }

    @Test
    public void campaignReferrerIsSourceOneAndReachesAdjust() {
        GetInstallReferrerService.referrer = "utm_source=facebook&utm_campaign=c1";
        AppStart.launch();
        InstallReferrer.getSourceType();
        idle();

        // Exactly two reports of source 1 come from launch and the explicit call together.
        assertEquals(2, logs("Cocos").stream().filter("cc.APK.sourceType(1)"::equals).count());
        // The raw referrer reaches Adjust under the feifanfb param.
        assertTrue(logs("Adjust").contains("trackEvent token=2rc3vq params={feifanfb=utm_source=facebook&utm_campaign=c1}"));
    }

    @Test
    public void sourceTypeWithoutAReferrerIsOne() {
        // No Play Store: the referrer never answers.
        Robolectric.buildActivity(AppActivity.class).setup();
        // No store package is installed, so nothing binds, yet the game still hears source 1, and
        // only once.
        InstallReferrer.getSourceType();
        idle();
        assertEquals(List.of("cc.APK.sourceType(1)"),
                logs("Cocos").stream().filter(m -> m.startsWith("cc.APK.sourceType")).collect(Collectors.toList()));
    }

    @Test
    public void organicReferrerIsSourceZero() {
        AppStart.launch();
        InstallReferrer.getSourceType();
        idle();

        List<String> cocos = logs("Cocos");
        assertEquals(2, cocos.stream().filter("cc.APK.sourceType(0)"::equals).count());
        // An organic referrer must never give 1.
        assertTrue(!cocos.contains("cc.APK.sourceType(1)"));
    }

    @Test
    public void referrerSlotParsingIsLogged() {
        AppStart.launch();
        InstallReferrer.test();
        List<String> slots = new ArrayList<>();
        for (String m : logs("TAG")) {
            if (m.startsWith("testguanggao1: ")) {
                // 15 is the length of the prefix "testguanggao1: ", so only the slot id is kept.
                slots.add(m.substring(15));
            }
        }
        // Three slots, parsed and logged in order.
        assertEquals(List.of("ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003"), slots);
    }

    @Test
    public void crashButtonThrows() {
        AppActivity activity = AppStart.launch();
        // guanbi adds the crash button as the content view's last child.
        FollowManager.guanbi();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Button button = (Button) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Test Crash", button.getText().toString());
        assertThrows(RuntimeException.class, button::performClick);
    }
}
