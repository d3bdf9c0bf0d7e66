package com.tapjoy.internal;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import androidx.annotation.AnyThread;

/**
 * Holds the app's current Activity and the GL view used to queue events.
 */
@AnyThread
public final class ActivityTracker {
    public static Activity activity;
    public static final ValueHolder<GLSurfaceView> glViews = new ValueHolder<GLSurfaceView>();
    public static final ValueHolder<Thread> renderThreads = new ValueHolder<Thread>();

    public static final TaskQueue runner = new TaskQueue() {
        @Override
        public boolean post(Runnable r) {
            // Tasks run on the held view's GL thread. With no view held, post returns false and
            // the task never runs.
            GLSurfaceView view = glViews.get();
            if (view != null) {
                view.queueEvent(r);
                return true;
            }
            return false;
        }
    };

    public static Activity getActivity() {
        // The explicitly set field wins, then the tracked activity, then findActivity; the first
        // non-null result is returned.
        Activity a = activity;
        if (a == null) {
            a = ActivityProvider.trackedActivity.get();
            if (a == null) {
                a = ActivityProvider.findActivity();
            }
        }
        return a;
    }

    // The started activity becomes the tracked one.
    public static void onActivityStart(Activity activity) {
        ActivityProvider.trackedActivity.set(activity);
    }

    // Let go on stop, unless another activity has been tracked since.
    public static void onActivityStop(Activity activity) {
        if (ActivityProvider.trackedActivity.get() == activity) {
            ActivityProvider.trackedActivity.set(null);
        }
    }
}
