// Stand-in for Firebase Remote Config (a configuration service, not rebuilt here; tag "Firebase").
// Its server can't be had: a fetch brings the values a test or run put into SERVER, and with none
// it fails as an offline fetch does.
package com.google.firebase.remoteconfig;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defaults are read only when a fetch task gets a listener, so before that getString gives an
 * empty string even for a key with a default; the SDK applies defaults without any fetch.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "Firebase";
    /** The values the Remote Config server holds. */
    public static final Map<String, String> SERVER = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private final List<Integer> unreadDefaults = new ArrayList<>();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        Log.i(TAG, "setConfigSettings " + settings);
    }

    /** The file is read once a context is at hand: the activity a fetch's listener is scoped to. */
    public void setDefaultsAsync(int xmlResId) {
        unreadDefaults.add(xmlResId);
        Log.i(TAG, "setDefaults 0x" + Integer.toHexString(xmlResId));
    }

    public Task<Boolean> fetchAndActivate() {
        // The minimum fetch interval is only logged, never checked: each call copies SERVER again,
        // where the SDK would serve cached values within the interval.
        boolean fetched = !SERVER.isEmpty();
        boolean changed = fetched && !activated.equals(SERVER);
        if (fetched) {
            activated.clear();
            activated.putAll(SERVER);
            Log.i(TAG, "fetchAndActivate (" + settings + ") -> activated " + activated + ", changed " + changed);
        } else {
            Log.i(TAG, "fetchAndActivate (" + settings + ") -> failed: offline, the server can't be reached");
        }
        return new Task<Boolean>(fetched, fetched ? changed : null) {
            @Override
            public Task<Boolean> addOnCompleteListener(Activity activity, OnCompleteListener<Boolean> listener) {
                readDefaults(activity.getResources());
                return super.addOnCompleteListener(activity, listener);
            }
        };
    }

    public String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.getOrDefault(key, "");
        Log.i(TAG, "getString " + key + " -> " + value);
        return value;
    }

    // Firebase's defaults format: <defaultsMap><entry><key>K</key><value>V</value></entry>...
    private void readDefaults(Resources res) {
        for (int id : unreadDefaults) {
            try (XmlResourceParser p = res.getXml(id)) {
                String tag = null, key = null;
                for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e == XmlPullParser.START_TAG) {
                        tag = p.getName();
                    } else if (e == XmlPullParser.END_TAG) {
                        tag = null;
                    } else if (e == XmlPullParser.TEXT && "key".equals(tag)) {
                        key = p.getText();
                    } else if (e == XmlPullParser.TEXT && "value".equals(tag)) {
                        defaults.put(key, p.getText());
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "defaults 0x" + Integer.toHexString(id) + " unreadable", e);
            }
        }
        if (!unreadDefaults.isEmpty()) {
            Log.i(TAG, "defaults " + defaults);
        }
        unreadDefaults.clear();
    }
}
