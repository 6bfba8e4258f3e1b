package com.ixderia.sgjumpwxapplet;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;

/** Stand-in for the WeChat mini-program jump SDK: WeChat isn't here, so a jump is logged. */
public class SGJumpwxAppletProxy {

    private static final SGJumpwxAppletProxy INSTANCE = new SGJumpwxAppletProxy();

    public static SGJumpwxAppletProxy getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, SGWXAppletInitCallBack callBack) {
        callBack.initSuccess(new JSONObject(Collections.singletonMap("package", activity.getPackageName())));
    }

    public void jumpwxApplet(Activity activity, String appId, String userName) {
        Log.i("SGJumpwxAppletProxy", "jumpwxApplet appId=" + appId + " userName=" + userName);
    }
}
