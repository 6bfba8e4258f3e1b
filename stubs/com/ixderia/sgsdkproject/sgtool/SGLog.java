package com.ixderia.sgsdkproject.sgtool;

import android.util.Log;

/** Stand-in for the maker's tool library: debug lines show only in debug mode. */
public class SGLog {

    private static final String TAG = "SGLog";

    private static boolean debugMode;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
