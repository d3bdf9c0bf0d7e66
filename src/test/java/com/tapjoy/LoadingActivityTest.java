/*
 * Exercises the loading screen activity under Robolectric. It checks that progress visibility
 * changes only after the main looper runs, and that the layout holds the bar and close button. The
 * close button, back press and error dialog's positive button each finish the activity.
 * Registration with ActivityTracker follows the SDK's foreground state. Static tracker and
 * SdkState fields live across tests in one process, so each test begins by clearing them.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tapjoy.internal.ActivityProvider;
import com.tapjoy.internal.ActivityTracker;
import com.tapjoy.internal.SdkState;
import com.tapjoy.internal.SessionTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// The loading screen.
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    @Before
    public void reset() {
        // Any of these left from an earlier test could answer getActivity or the foreground check,
        // so all four are cleared before every test.
        SdkState.instance.inForeground = false;
        ActivityTracker.activity = null;
        ActivityProvider.explicitActivity.set(null);
        ActivityProvider.trackedActivity.set(null);
    }

    @Test
    public void progressIsHiddenAndShownOnTheMainLooper() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).create().get();
        // The change is posted to the main looper rather than applied at once, so the bar stays
        // visible until the looper idles.
        activity.setProgressVisible(false);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        activity.setProgressVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void barAndCloseAreShownAndEachWayOutFinishes() {
        // setup() runs create, start and resume, so the content view is in place; the root layout
        // must be its first child and the parent of both the bar and the close button.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.rootLayout, content.getChildAt(0));
        assertSame(activity.rootLayout, activity.progressBar.getParent());
        assertSame(activity.rootLayout, activity.closeButton.getParent());
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());

        // Each way out gets a fresh activity, because the one before is already finishing.
        activity = Robolectric.buildActivity(LoadingActivity.class).create().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(LoadingActivity.class).create().get();
        activity.showErrorDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("An error occurred. Please try again later.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs queued work from the click before the finishing and dismissal checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());

        // None is shown once finishing.
        activity.showErrorDialog();
        // The latest dialog is still the earlier one, so no new dialog was built for a finishing
        // activity.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        long now = SystemClock.uptimeMillis();
        // A down event at (1, 2) with no meta state; dispatching it must leave a SafeDK log entry
        // that names com.tapjoy.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0));
        assertTrue(ShadowLog.getLogsForTag("SafeDK").stream().anyMatch(l -> l.msg.contains("activityOnTouch sdk=com.tapjoy")));
    }

    @Test
    public void tracksItselfOnlyInTheForeground() {
        // Without session tracking the SDK is not in the foreground, so starting the activity
        // neither registers it nor sets the tracker.
        LoadingActivity background = Robolectric.buildActivity(LoadingActivity.class).create().start().get();
        assertFalse(background.registered);
        assertNull(ActivityTracker.getActivity());

        // With the app's activities followed, starting one brings the SDK to the foreground.
        SessionTracker.startTracking(RuntimeEnvironment.getApplication());
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).create().start();
        assertTrue(controller.get().registered);
        assertSame(controller.get(), ActivityTracker.getActivity());
        // Stopping must undo both: the flag goes false and the tracker returns null again.
        controller.stop();
        assertFalse(controller.get().registered);
        assertNull(ActivityTracker.getActivity());
    }
}
