package com.ixderia.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's analytics SDK: each call is logged. */
public class SGAgent {

    private static final String TAG = "SGAgent";

    public static void initSdk(Context context, boolean isDebug) {
        Log.i(TAG, "initSdk " + context.getPackageName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
