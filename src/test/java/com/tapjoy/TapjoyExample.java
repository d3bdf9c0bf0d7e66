/*
 * Runs the SDK end to end the way an app would and prints each result instead of asserting it. The
 * test passes as long as nothing throws; the printed lines are for a reader of the test output.
 */
package com.tapjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK part as an app uses it, run by Robolectric, its host here: attach an activity, connect
 * with a key and options, wait on the main looper for the answer, then make a placement.
 */
@RunWith(RobolectricTestRunner.class)
public class TapjoyExample {
    /**
     * Set by whichever callback runs first; the wait loop below polls it.
     */
    private boolean answered;

    @Test
    public void connectAndMakeAPlacement() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapjoyDelegate.attachActivity(activity);

        Hashtable<String, Object> options = new Hashtable<>();
        options.put("TJC_OPTION_ENABLE_LOGGING", "true");
        TapjoyDelegate.connect(activity.getApplicationContext(), "example-sdk-key", options, new ConnectListener() {
            public void onConnectSuccess() {
                System.out.println("connect succeeded");
                answered = true;
            }

            public void onConnectFailure() {
                System.out.println("connect failed");
                answered = true;
            }
        });
        // Each pass runs whatever is queued on the main looper; if neither callback ever runs,
        // this loop never ends.
        while (!answered) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("isConnected " + TapjoyDelegate.isConnected());
        System.out.println("getSessionId " + TapjoyDelegate.getSessionId());
        System.out.println("getSdkVersion " + TapjoyDelegate.getSdkVersion());

        TJPlacement placement = TapjoyDelegate.getPlacement("offerwall", new PlacementListener() {
            public void onActionRequest(TJPlacement placement, TJActionRequest request, String action) {
                System.out.println("offerwall asks for " + action);
            }

            public void onCountedActionRequest(TJPlacement placement, TJActionRequest request, String action, int count) {
                System.out.println("offerwall asks for " + action + " x" + count);
            }
        });
        // Only prints whether a placement came back; nothing here checks it.
        System.out.println("placement offerwall made: " + (placement != null));
    }
}
