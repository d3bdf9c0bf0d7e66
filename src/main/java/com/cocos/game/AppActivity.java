package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cocos.game.MaxAds.MaxAdManager;

/**
 * The game's activity. The engine's game view is not part of this project; this sets the ad,
 * billing, install-source and analytics managers going.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AppActivity", "onCreate");
        for (String key : new String[]{"start", "inter", "reward", "interReward", "banner", "native", "box", "coin", "open"}) {
            AdManager.map.put(key, new AdStateManager());
        }
        AdManager.getInstance().init(this, getApplication());
        AdMobManager.getInstance().init(this);
        MaxAdManager.init(this);
        DingYueManager.getInstance().init(this);
        InstallReferrer.getInstance().init(this);
        FollowManager.getInstance().init(this);
        MyApplication.reportedData();
    }
}
