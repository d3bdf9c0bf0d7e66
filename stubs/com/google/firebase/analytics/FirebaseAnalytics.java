// Stand-in for Firebase Analytics (an analytics service, not rebuilt here): each event is logged
// with its parameters (tag "Firebase").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            Log.i("Firebase", "FirebaseAnalytics.getInstance " + context.getPackageName());
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("Firebase", "logEvent " + name + " " + params);
    }
}
