package com.soul.sdk;

import android.app.Activity;
import android.content.Intent;

import com.soul.sdk.utils.SGDebug;

/** Stand-in for the channel SDK's entry point: init and each lifecycle call are logged. */
public class SGProxy {

    private static final SGProxy INSTANCE = new SGProxy();

    public static SGProxy getInstance() {
        return INSTANCE;
    }

    public void setAutoAnAnalytics(boolean isAuto) {
        SGDebug.d("SGProxy.setAutoAnAnalytics " + isAuto);
    }

    public void init(Activity pActivity, boolean isLandSpace, boolean isDebug, Object pListener) {
        SGDebug.d("SGProxy.init " + pActivity.getClass().getSimpleName() + " landscape=" + isLandSpace);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGDebug.d("SGProxy.onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        SGDebug.d("SGProxy.onNewIntent " + intent);
    }

    public void onRestart() {
        SGDebug.d("SGProxy.onRestart");
    }

    public void onStart() {
        SGDebug.d("SGProxy.onStart");
    }

    public void onResume() {
        SGDebug.d("SGProxy.onResume");
    }

    public void onPause() {
        SGDebug.d("SGProxy.onPause");
    }

    public void onStop() {
        SGDebug.d("SGProxy.onStop");
    }

    public void onBackPressed() {
        SGDebug.d("SGProxy.onBackPressed");
    }

    public void onDestroy() {
        SGDebug.d("SGProxy.onDestroy");
    }
}
