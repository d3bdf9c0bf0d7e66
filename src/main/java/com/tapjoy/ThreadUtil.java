package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    // Always posted, so the runnable runs after the current main-thread work, even from there.
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
