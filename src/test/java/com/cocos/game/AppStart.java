package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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
        idle();
        return activity;
    }

    /** Runs the main looper until its queued work is done. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app and the stand-ins logged under tag, in order. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void start() {
        launch();
    }
}
