/*
 * Fetches ad unit ids from Firebase Remote Config for seven ad placements, writes them into
 * AdManager's static id arrays and starts the matching loaders. init stores the activity and
 * application and then fires all seven fetches back to back. Every fetch uses the one shared
 * FirebaseRemoteConfig instance, with its own XML defaults and its own key, so the callbacks can
 * finish in any order. Each isBendi_ flag tells whether a placement still runs on its built-in
 * ids: it starts true, turns false once remote ids take effect, and turns true again when a fetch
 * fails. init must run first, because every callback reads mAct or mApp.
 */
package com.cocos.game;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mi.shooter1.R;

public class AdRemoteConfig {
    /**
     * Created lazily by getInstance; the rest of the class works only through static members, so
     * the instance carries no state.
     */
    private static AdRemoteConfig adRemoteConfig;
    public static AppActivity mAct;
    public static Application mApp;
    /**
     * True means the placement still uses the ids AdManager already held; the fetch callbacks
     * below flip these flags.
     */
    public static boolean isBendi_inter = true;
    public static boolean isBendi_start = true;
    public static boolean isBendi_reward = true;
    public static boolean isBendi_interreward = true;
    public static boolean isBendi_banner = true;
    public static boolean isBendi_open = true;
    public static AdRemoteConfig getInstance() {
        if (adRemoteConfig == null) {
            adRemoteConfig = new AdRemoteConfig();
        }
        return adRemoteConfig;
    }

    /**
     * Each call below only starts an asynchronous fetch and returns at once, so ids and flags
     * change later, as callbacks complete.
     */
    public static void init(AppActivity appActivity, Application application) {
        mAct = appActivity;
        mApp = application;
        interRemoteConfig();
        startRemoteConfig();
        rewardRemoteConfig();
        interrewardRemoteConfig();
        bannerRemoteConfig();
        inter2RemoteConfig();
        openRemoteConfig();
    }

    public static void initAd() {

    }
    /**
     * Interstitial ids come from the "GameOver" key. As for every type, a "b" as the first
     * character of the value is the marker. Only here
     * does the flag clear on every successful fetch, even when the ids stay unchanged.
     */
    public static void interRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Within 3600 seconds of a previous successful fetch, fetchAndActivate serves cached
        // values instead of going to the network, so edits on the server can take up to an hour to
        // show.
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gameover);
        // Passing mAct scopes the listener to that activity, so the Tasks API drops it if the
        // activity stops before the fetch completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onComplete: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    // True only when newly fetched values were activated; it is logged and has no
                    // effect on the branch taken.
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameOver");
                    Log.i("RemoteConfigs", "RemoteConfigs: " + updated + value);
                    Log.i("TAG", "start: " + value + value.length());
                    // An empty value makes substring(0, 1) throw StringIndexOutOfBoundsException.
                    // A value without the marker leaves the ids as they were and starts no load
                    // here, yet the flag below still clears.
                    if (value.substring(0, 1).contains("b")) {
                        // After the leading marker character, the value holds 38-character ad unit ids back to back
                        for (int i = 0; i < AdManager.interId.length; i++) {
                            // For slot i the slice runs from character 38i+1 up to, but not
                            // including, 38i+39. For three slots: characters 1–38, 39–76 and
                            // 77–114. The value must therefore be at least 115 characters, or
                            // substring throws.
                            AdManager.interId[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                        InterAdManager.loadInterAd(AdManager.interId, mAct);
                    }
                    isBendi_inter=false;
                }else{
                    isBendi_inter=true;
                    // On failure the loader still runs, using whatever ids the array already held.
                    InterAdManager.loadInterAd(AdManager.interId, mAct);
                }
            }
        });
    }

    /**
     * The splash interstitial path loads through loadInterAd2 only when the marker is present. A
     * failed fetch sets the flag but starts no load.
     */
    public static void startRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gamestart);
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onComplete: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameStart");
                    Log.i("RemoteConfigs", "RemoteConfigs: " + updated + value);
                    if (value.substring(0, 1).contains("b")) {
                        for (int i = 0; i < AdManager.startId.length; i++) {
                            // Same 38-character slicing as in interRemoteConfig, written into the
                            // startId slots.
                            AdManager.startId[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                        InterAdManager.loadInterAd2(AdManager.startId, mAct);
                        isBendi_start=false;
                    }
                } else {
                    isBendi_start=true;
                }
            }
        });
    }

    /**
     * The rewarded path clears its flag only when the marker is present. A failed fetch reloads
     * with the ids already held.
     */
    public static void rewardRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gamelevel);
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onComplete: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameLevel");
                    Log.i("RemoteConfigs", "RemoteConfigs: " + updated + value);
                    if (value.substring(0, 1).contains("b")) {
                        for (int i = 0; i < AdManager.rewardId.length; i++) {
                            // Each slot takes the next 38 characters after the marker.
                            AdManager.rewardId[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                        RewardAdManager.loadRewardAd(AdManager.rewardId, mAct);
                        isBendi_reward=false;
                    }
                } else {
                    isBendi_reward=true;
                    RewardAdManager.loadRewardAd(AdManager.rewardId, mAct);
                }
            }
        });
    }

    /**
     * Follows the same pattern as the rewarded path, for the interstitial-reward slots.
     */
    public static void interrewardRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gameward);
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onComplete: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameWard");
                    Log.i("RemoteConfigs", "RemoteConfigs: " + updated + value);
                    if (value.substring(0, 1).contains("b")) {
                        for (int i = 0; i < AdManager.interRewardId.length; i++) {
                            AdManager.interRewardId[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                        InterRewardAdManager.loadInterRewardAd(AdManager.interRewardId, mAct);
                        isBendi_interreward=false;
                    }
                } else {
                    isBendi_interreward=true;
                    InterRewardAdManager.loadInterRewardAd(AdManager.interRewardId, mAct);
                }
            }
        });
    }
    /**
     * The banner path clears its flag before starting the loader. A failed fetch loads banners
     * with the ids already held.
     */
    public static void bannerRemoteConfig(){
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gamehome);
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onComplete: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameHome");
                    Log.i("RemoteConfigs", "RemoteConfigs: " + updated + value);
                    if (value.substring(0, 1).contains("b")) {
                        for (int i = 0; i < AdManager.bannerId.length; i++) {
                            AdManager.bannerId[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                        // Set before loadBannerAd, so the flag is already false while the first
                        // banner request is still in flight.
                        isBendi_banner=false;
                        BannerAdManager.loadBannerAd(AdManager.bannerId, mAct);
                    }
                } else {
                    isBendi_banner=true;
                    BannerAdManager.loadBannerAd(AdManager.bannerId, mAct);
                }
            }
        });
    }
    /**
     * Only refreshes the interId2 slots. No loader is started and no flag changes here, and a
     * failed fetch does nothing.
     */
    public static void inter2RemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gamestartover);
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onComplete: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameStartOver");
                    Log.i("RemoteConfigs", "RemoteConfigs: " + updated + value);
                    if (value.substring(0, 1).contains("b")) {
                        for (int i = 0; i < AdManager.interId2.length; i++) {
                            AdManager.interId2[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                    }
                }
            }
        });
    }
    /**
     * The app-open path hands the loader the Application rather than the activity.
     */
    public static void openRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_gameloading);
        remoteConfig.fetchAndActivate().addOnCompleteListener(mAct, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i("RemoteConfigs", "onCompleteGameLoading: " + task.isSuccessful());
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    String value = remoteConfig.getString("GameLoading");
                    Log.i("RemoteConfigs", "RemoteConfigsGameLoading: " + updated + value);
                    if (value.substring(0, 1).contains("b")) {
                        for (int i = 0; i < AdManager.openId.length; i++) {
                            AdManager.openId[i] = value.substring(i * 38 + 1, i * 38 + 39);
                        }
                        isBendi_open=false;
                        // App-open loads receive mApp, the Application captured in init.
                        OpenAdManager.loadOpenAd(AdManager.openId, mApp);
                    }
                } else {
                    isBendi_open=true;
                    OpenAdManager.loadOpenAd(AdManager.openId, mApp);
                }
            }
        });
    }
}
