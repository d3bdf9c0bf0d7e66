/*
 * Sends named tracking events to both Adjust and Firebase Analytics, and can add a crash-test
 * button to the activity. init must run first: it stores the activity that guanbi uses and creates
 * the shared FirebaseAnalytics instance that GoogleAnalyticsAnalytics logs to.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FollowManager {

    private static FollowManager mFollowManager = null;

    public static FollowManager getInstance() {
        if (mFollowManager == null) {
            mFollowManager = new FollowManager();
        }
        return mFollowManager;
    }


    private Activity mAct;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Adds a full-width button to mAct's content. Clicking it throws an uncaught RuntimeException
     * on the UI thread, which ends the app.
     */
    public static void guanbi() {
        Button crashButton = new Button(getInstance().mAct);
        crashButton.setText("Test Crash");
        crashButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                throw new RuntimeException("Test Crash"); // Force a crash
            }
        });

        getInstance().mAct.addContentView(crashButton, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void init(Activity act) {
        mAct = act;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);
    }

    /**
     * Logs the key with an empty parameter bundle. Throws NullPointerException if init has not yet
     * set mFirebaseAnalytics.
     */
    public static void GoogleAnalyticsAnalytics(String eventkey) {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent(eventkey,params);
    }

    /**
     * The same key goes to Adjust first, then Firebase.
     */
    public static void followEvent(String key) {
        AdjustEvent adjustEvent = new AdjustEvent(key);
        Adjust.trackEvent(adjustEvent);
        GoogleAnalyticsAnalytics(key);
    }
}
