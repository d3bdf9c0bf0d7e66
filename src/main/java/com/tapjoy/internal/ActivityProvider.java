package com.tapjoy.internal;

import android.app.Activity;

/**
 * The activity the app attached (TapjoyDelegate.attachActivity) and the one last started and
 * tracked (ActivityTracker.onActivityStart).
 */
public final class ActivityProvider {
    public static final ValueHolder<Activity> explicitActivity = new ValueHolder<Activity>();
    public static final ValueHolder<Activity> trackedActivity = new ValueHolder<Activity>();

    public static Activity findActivity() {
        return explicitActivity.get();
    }
}
