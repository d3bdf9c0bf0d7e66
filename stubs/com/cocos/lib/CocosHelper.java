// Stand-in for the Cocos engine (the game's host, not rebuilt here): there is no game thread, so
// work for it runs on the main looper.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    public static void runOnGameThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
