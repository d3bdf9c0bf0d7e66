/*
 * Sets up the application process. It installs multidex first, starts Adjust in production mode
 * with activity lifecycle tracking, and sends the device language to the game script as an index.
 * Two static helpers serve other classes. setevent sends an Adjust event with paired callback
 * parameters unless needBi is false. reportedData forwards the Play install referrer to Adjust.
 * reportedData depends on mApp, which is set in onCreate, so it works only after the application
 * has been created.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.multidex.MultiDex;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Locale;

public class MyApplication extends Application {
    private static final String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    /**
     * When this is false, setevent returns before it builds any Adjust event, so every event is
     * dropped.
     */
    public static boolean needBi=true;
    /**
     * Set in onCreate and null before then.
     */
    public static MyApplication mApp;
    /**
     * Holds 1 to 7 for the languages listed in getLanguage and 0 for every other language.
     */
    private static int languageIndex;
    public static String referrerUrl;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can be found on Android versions without native multidex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // SafeDK instrumentation hooks
        Logger.d("SafeDK|SafeDK: App> Lcom/cocos/game/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);

        super.onCreate();
        mApp=this;

        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, APP_TOKEN, environment);
        // WARN limits Adjust's own logging to warnings and errors.
        config.setLogLevel(LogLevel.WARN);

        Adjust.onCreate(config);
        // Adjust tracks sessions through onResume and onPause, and registering once here covers
        // every activity, so no activity has to call Adjust itself.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        getLanguage();
    }

    public static InstallReferrerClient inclient;
    /**
     * Kept in a field so the listener can read the referrer from the same connection and then
     * close it.
     */
    public static InstallReferrerClient client;

    /**
     * Reads the Play install referrer and sends it to Adjust as a callback parameter of a fixed
     * event. It needs mApp, so call it only after onCreate.
     */
    public static void reportedData() {
        client = InstallReferrerClient.newBuilder(mApp).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only OK sends an event; the other listed codes, and any code that is not listed,
                // skip straight to closing the connection.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails response = client.getInstallReferrer();
                            String installReferrer = response.getInstallReferrer();

                            // The event token is fixed, and the raw referrer string is attached to
                            // it as one callback parameter.
                            AdjustEvent adjustEvent = new AdjustEvent("2rc3vq");
                            adjustEvent.addCallbackParameter("feifanfb", installReferrer);
                            Adjust.trackEvent(adjustEvent);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        //API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        //Connection couldn't be established.
                        break;
                }
                // Ending the connection after the switch releases the Play Store service in every
                // outcome, because the referrer is read only once.
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    private void getLanguage() {
        String language = Locale.getDefault().getLanguage();
        Log.i("language", "getLanguage: "+language);

        // Example: a French device gives "fr", so languageIndex becomes 7 and the script receives
        // cc.APK.getLanguage(7).
        switch (language) {
            case "in":
                languageIndex = 1;
                break;
            case "th":
                languageIndex = 2;
                break;
            case "de":
                languageIndex = 3;
                break;
            case "es":
                languageIndex = 4;
                break;
            case "ms":
                languageIndex = 5;
                break;
            case "vi":
                languageIndex = 6;
                break;
            case "fr":
                languageIndex = 7;
                break;
            default:
                languageIndex = 0;
                break;
        }

        // The script call is posted to the game thread, and languageIndex is static and read when
        // the task runs.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("cc.APK.getLanguage("+languageIndex+")");
            }
        });
    }

    /**
     * Forwards pause and resume of every activity to Adjust; the other callbacks only log or do
     * nothing.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            Log.i("TTT", "onActivityCreated: "+activity.getPackageName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

        @Override
        public void onActivityStarted(@NonNull Activity activity) { } @Override

        public void onActivityStopped(@NonNull Activity activity) {
        }
    }

    /**
     * Keys and values pair by index, so value needs at least key.length entries, and any extra
     * values are ignored. Example: keys {"a","b"} with values {"x","y"} give one event with a=x
     * and b=y. Each key is logged before it is added.
     */
    public static void setevent(String eventToken, String[] key, String[] value){
        if (!needBi){
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        for (int i = 0; i < key.length; i++) {
            Log.i("set", "setevent: __"+eventToken+" __ "+key[i]);
            adjustEvent.addCallbackParameter(key[i], value[i]);
        }

        Adjust.trackEvent(adjustEvent);
    }
}
