package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: Robolectric, the Android host here, creates MyApplication from the manifest,
 * the Play Store's referrer service is installed, AppActivity goes through create, start and resume,
 * and the main looper runs until its queued work is done.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static AppActivity launch() {
        PlayStore.install(RuntimeEnvironment.getApplication());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() {
        launch();
    }
}
