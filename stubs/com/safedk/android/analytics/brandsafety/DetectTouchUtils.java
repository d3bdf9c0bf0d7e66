// Stand-in for SafeDK (an ad-monitoring service injected at build time, not rebuilt here): logs
// each touch it is told of, tag "SafeDK".
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdk, MotionEvent event) {
        Log.d("SafeDK", "activityOnTouch sdk=" + sdk + " event=" + event);
    }
}
