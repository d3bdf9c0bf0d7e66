/*
 * Keeps SdkState.inForeground in step with the app's activities by registering lifecycle callbacks
 * on the Application. The callback counts activities between start and stop: each start raises the
 * count and sets the flag, and each stop lowers it and clears the flag only once the count reaches
 * zero.
 */
package com.tapjoy.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities, so SdkState.inForeground is true while one of them is started.
 */
public final class SessionTracker {
    public static void startTracking(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started minus stopped activities. Lifecycle callbacks arrive on the main thread, so
            // a plain int is enough here.
            int started;

            public void onActivityStarted(Activity activity) {
                started++;
                SdkState.instance.inForeground = true;
            }

            public void onActivityStopped(Activity activity) {
                started--;
                // Moving from activity A to B, B starts before A stops, so the count goes 1, 2, 1
                // and the flag never drops.
                SdkState.instance.inForeground = started > 0;
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
