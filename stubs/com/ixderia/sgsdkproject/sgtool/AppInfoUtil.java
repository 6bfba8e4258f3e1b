package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

/** Stand-in for the maker's tool library: the app's version name. */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return DeviceUtil.getVersionName(context);
    }
}
