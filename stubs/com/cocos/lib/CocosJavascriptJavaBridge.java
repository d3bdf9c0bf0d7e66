// Stand-in for the Cocos engine (the game's host, not rebuilt here): the script it would hand to
// the game is logged, tag "Cocos", message exactly the script.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos", script);
    }
}
