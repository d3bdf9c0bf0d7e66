/*
 * Drives connect and placements through TapjoyDelegate as an app would, and checks what reaches
 * the listeners. Connect answers on the main looper, so tests idle it before reading results. Null
 * context or empty key fail at once. A refused service fails only after idling, and only the exact
 * string "true" turns logging on. Session tracking follows activity start and stop unless a flag
 * turns it off. Connection, refusal, logging and SdkState flags are static, so each test resets
 * them first.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.tapjoy.internal.ActionSession;
import com.tapjoy.internal.PlacementActionDispatcher;
import com.tapjoy.internal.SdkState;
import com.tapjoy.internal.TapjoyApi;
import com.tapjoy.service.TapjoyConnectService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

// Connect and placements, through TapjoyDelegate as the app calls it.
@RunWith(RobolectricTestRunner.class)
public class TapjoyDelegateTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks append here in order; success also records isConnected at that moment, which shows
     * whether the state was set before the listener ran.
     */
    final List<String> heard = new ArrayList<>();

    final ConnectListener listener = new ConnectListener() {
        public void onConnectSuccess() {
            heard.add("success connected=" + TapjoyDelegate.isConnected());
        }

        public void onConnectFailure() {
            heard.add("failure");
        }
    };

    @Before
    public void reset() {
        TapjoyApi.instance.isConnected = false;
        TapjoyConnectService.refuse = false;
        TapjoyLog.setLoggingEnabled(false);
        SdkState.instance.inForeground = false;
        SdkState.instance.initialized = false;
    }

    @Test
    public void connectWithKeyIsAnsweredLaterAndConnects() throws InterruptedException {
        Hashtable<String, Object> flags = new Hashtable<>();
        flags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        // True means the request was accepted, not that it connected; no callback has run yet.
        assertTrue(TapjoyDelegate.connect(app, "sdk-key-1", flags, listener));
        // The service answers later, not inside the call.
        assertTrue(heard.isEmpty());
        assertFalse(TapjoyDelegate.isConnected());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success connected=true]", heard.toString());
        assertTrue(TapjoyDelegate.isConnected());
        // A session id of its own, not the key.
        assertNotNull(UUID.fromString(TapjoyDelegate.getSessionId()));
        assertEquals("13.0.1", TapjoyDelegate.getSdkVersion());
        // Device info read the advertising id off the main thread.
        assertNotNull(DeviceInfoLoader.advertisingIdHolder.getAdvertisingId());

        // A second connect does not run the startup task again.
        TapjoyDelegate.connect(app, "sdk-key-1", flags, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The second connect's work may run on threads named TapjoySdkTask; joining each one first
        // keeps the count below from racing them.
        for (Thread task : Thread.getAllStackTraces().keySet()) {
            if (task.getName().equals("TapjoySdkTask")) {
                task.join();
            }
        }
        assertEquals(1, ShadowLog.getLogsForTag("TapjoyAPI").stream().filter(l -> l.msg.startsWith("SDK started")).count());
    }

    @Test
    public void connectFailsWithoutContextOrKeyOrWhenRefused() {
        Hashtable<String, Object> flags = new Hashtable<>();
        flags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        // Both bad inputs fail at once: connect returns false, failure is heard immediately, and
        // with logging on each writes one TapjoyAPI entry, two in all.
        assertFalse(TapjoyDelegate.connect(null, "sdk-key", flags, listener));
        assertFalse(TapjoyDelegate.connect(app, "", flags, listener));
        assertEquals("[failure, failure]", heard.toString());
        assertEquals(2, ShadowLog.getLogsForTag("TapjoyAPI").size());

        TapjoyConnectService.refuse = true;
        // A refused service still accepts the request, and null flags are allowed; the failure
        // arrives only after the looper idles.
        assertTrue(TapjoyDelegate.connect(app, "sdk-key", null, listener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failure, failure, failure]", heard.toString());
        assertFalse(TapjoyDelegate.isConnected());
    }

    @Test
    public void loggingFlagOtherThanTrueSilencesErrors() {
        TapjoyLog.setLoggingEnabled(true);
        Hashtable<String, Object> flags = new Hashtable<>();
        // Any value other than "true" switches logging off, even though it was on, so the
        // null-context error writes nothing.
        flags.put("TJC_OPTION_ENABLE_LOGGING", "yes");
        assertFalse(TapjoyDelegate.connect(null, "sdk-key", flags, listener));
        assertTrue(ShadowLog.getLogsForTag("TapjoyAPI").isEmpty());
    }

    @Test
    public void sessionTrackingFollowsActivitiesUnlessDisabled() {
        Hashtable<String, Object> flags = new Hashtable<>();
        // "TRUE" in capitals still disables tracking, so starting an activity leaves the SDK in
        // the background.
        flags.put("TJC_OPTION_DISABLE_AUTOMATIC_SESSION_TRACKING", "TRUE");
        TapjoyDelegate.connect(app, "sdk-key", flags, listener);
        Robolectric.buildActivity(Activity.class).create().start();
        assertFalse(SdkState.instance.inForeground);

        // Connecting again with null flags turns tracking on, so start brings the SDK to the
        // foreground and stop takes it back out.
        TapjoyDelegate.connect(app, "sdk-key", null, listener);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(SdkState.instance.inForeground);
        activity.stop();
        assertFalse(SdkState.instance.inForeground);
    }

    @Test
    public void dispatcherReachesRegisteredPlacementOnly() {
        final List<String> actions = new ArrayList<>();
        final TJPlacement[] seen = new TJPlacement[1];
        TJPlacement placement = TapjoyDelegate.getPlacement("offerwall", new PlacementListener() {
            public void onActionRequest(TJPlacement p, TJActionRequest request, String action) {
                seen[0] = p;
                actions.add(action);
            }

            public void onCountedActionRequest(TJPlacement p, TJActionRequest request, String action, int count) {
                actions.add(action + "x" + count);
            }
        });

        // A dispatcher reaches a listener only through a registered placement name: a plain action
        // arrives as its name, a counted one as name, "x" and count, and the dispatch to "unknown"
        // adds nothing.
        new PlacementActionDispatcher(new ActionSession(), "offerwall").dispatchAction("a1", "purchase");
        new PlacementActionDispatcher(new ActionSession(), "offerwall").dispatchActionWithCount("a2", "reward", 5, "coins");
        new PlacementActionDispatcher(new ActionSession(), "unknown").dispatchAction("a3", "lost");
        assertEquals("[purchase, rewardx5]", actions.toString());
        // The placement handed to onActionRequest must be the same object getPlacement returned.
        assertSame(placement, seen[0]);
    }
}
