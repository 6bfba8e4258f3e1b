package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the engine's JS bridge: there is no JS engine here, so it logs the script. */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString " + value);
    }
}
