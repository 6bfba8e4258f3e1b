package com.ixderia.analytics.utils;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK's log helper: lines go to android.util.Log. */
public class SGDebug {

    public static void print_d(Context context, String msg) {
        Log.d("SGAgent", msg);
    }

    public static void print_w(Context context, String msg) {
        Log.w("SGAgent", msg);
    }
}
