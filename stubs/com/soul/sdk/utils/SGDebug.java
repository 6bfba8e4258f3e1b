package com.soul.sdk.utils;

import android.content.Context;
import android.util.Log;

/** Stand-in for the channel SDK's log helper: every line goes to android.util.Log. */
public class SGDebug {

    private static final String TAG = "SGDebug";

    public static void print_v(Context context, String msg) {
        Log.v(TAG, msg);
    }

    public static void print_w(Context context, String msg) {
        Log.w(TAG, msg);
    }

    public static void print_i(Context context, String msg) {
        Log.i(TAG, msg);
    }

    public static void print_v(String msg) {
        Log.v(TAG, msg);
    }

    public static void print_d(String msg) {
        Log.d(TAG, msg);
    }

    public static void print_i(String msg) {
        Log.i(TAG, msg);
    }

    public static void print_w(String msg) {
        Log.w(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
