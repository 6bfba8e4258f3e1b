/*
 * Static bridge between a Cocos2d-x JavaScript game and the SG SDK proxies for users, ads,
 * analytics, cross promotion and applet jumps. init must run first: it stores the activity and
 * server config that most other methods read, and before it those methods fail or return defaults.
 * The host activity forwards its lifecycle callbacks here, and they pass straight to SGProxy;
 * onDestroy also ends the process. Ad results reach the game through one shared callback, which
 * calls the global JS function adCall on the GL thread. Exit runs on the UI thread and either
 * shows a local confirmation dialog or hands off to the SDK exit flow.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.ads.ISGNativeAdsListener;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sdk.crossPromotion.CrossPromotionManager;
import com.ixderia.sgjumpwxapplet.SGJumpwxAppletProxy;
import com.ixderia.sgjumpwxapplet.SGWXAppletInitCallBack;
import com.ixderia.sgsdkproject.sgtool.AppInfoUtil;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.lang.reflect.Method;
import java.util.Map;

import org.cocos2dx.javascript.vo.VoCpServerConfig;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class PriviVex {

    /**
     * Set only by init. gameExit, showExitDialog, sendCocosAdsCallback, isShowGZH,
     * hasNotchInScreen, jumpwxApplet, click and jsisNetworkConnected all read it, so calling them
     * before init throws a NullPointerException.
     */
    private static Activity mActivity;

    /**
     * Created fresh in init and never changed in this file. Every getter checks for null, so
     * before init they return false or 0 instead of throwing.
     */
    private static VoCpServerConfig mVoCpServerConfig;

    public static void setDebugMode(boolean isDebug) {
        SGLog.setDebugMode(isDebug);
    }

    /**
     * Steps run in order. Auto analytics is turned off before SGProxy.init, so the setting is
     * already in place when the proxy starts. Ads, cross promotion and the applet proxy follow.
     * Calling init again replaces both the stored activity and the config.
     */
    public static void init(Activity pActivity, boolean isLandSpace) {

        SGLog.d("PriviVex->init");

        mActivity = pActivity;

        mVoCpServerConfig = new VoCpServerConfig();

        SGProxy.getInstance().setAutoAnAnalytics(false);

        SGProxy.getInstance().init(pActivity,isLandSpace,false,null);

        AdsProxy.getInstance().initAds(pActivity);

        CrossPromotionManager.getCrossPromotionManager().init(pActivity);

        // The init callback only logs the returned JSON; nothing else depends on it.
        SGJumpwxAppletProxy.getInstance().init(pActivity, new SGWXAppletInitCallBack() {
            @Override
            public void initSuccess(JSONObject jsonObject) {
                SGDebug.d(jsonObject.toString());
            };
        });

    }

    /**
     * The host activity must forward each lifecycle callback through these one-line relays so
     * SGProxy sees the same sequence the activity does.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRestart() {
        SGProxy.getInstance().onRestart();
    }

    public static void onStart() {
        SGProxy.getInstance().onStart();
    }

    public static void onResume () {
        SGLog.d("PriviVex->onResume");

        SGProxy.getInstance().onResume();
    }

    public static void onPause () {
        SGLog.d("PriviVex->onPause");

        SGProxy.getInstance().onPause();
    }

    public static void onStop() {
        SGLog.d("PriviVex->onStop");

        SGProxy.getInstance().onStop();
    }

    public static void onBackPressed() {
        SGLog.d("PriviVex->onBackPressed");

        SGProxy.getInstance().onBackPressed();
    }

    /**
     * System.exit(0) kills the process once SDK teardown and SGAgent.exitSdk have run, so no code
     * after this call in any caller ever executes. Both exit paths call it right after finish().
     */
    public static void onDestroy() {
        SGLog.d("PriviVex->onDestroy");

        SGProxy.getInstance().onDestroy();

        SGAgent.exitSdk();

        System.exit(0);
    }

    public static void onNewIntent(Intent intent) {
        SGLog.d("PriviVex->onNewIntent");

        SGProxy.getInstance().onNewIntent(intent);
    }

    /**
     * 显示更多页面
     */
    public static void moreGame(final Activity pActivity) {

        SGLog.d("PriviVex->moreGame");

        // Posted to the UI thread so the call is safe whichever thread invokes it, including the
        // GL thread that runs the JS bridge.
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserProxy.getInstance().moreGame(pActivity);
            }
        });
    }

    public static void pauseGame (final Activity pActivity) {
        SGLog.d("PriviVex->pauseGame");

        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserProxy.getInstance().pauseGame(pActivity);
            }
        });
    }

    /**
     * 显示退出游戏页面
     */
    public static void gameExit() {
        Log.d("CocosActivity", "----------------------------------------- gameExit");
        // Uses the activity stored by init, so JS can start the exit flow without passing an
        // activity.
        PriviVex.exit(mActivity);
    }

    /**
     * 显示退出游戏页面
     */
    public static boolean exit(final Activity pActivity) {
        // Returns true at once, before the user chooses anything. The choice between dialog and
        // SDK exit is posted to the UI thread. The exit ad scene is requested on the calling
        // thread right after posting, so it may show before the dialog does.
        SGDebug.print_d("PriviVex->exit");

        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String umengChannel = DeviceUtil.getUmengChannel(pActivity);
                // For these two channels the local dialog is used. Any other channel goes to the
                // SDK exit. There, only isExit equal to "true" (case ignored) closes the game. A
                // null map, a missing key or any other value falls back to the local dialog.
                if ("taptap".equals(umengChannel) || "ixderia".equals(umengChannel)) {
                    showExitDialog();
                } else {
                    UserProxy.getInstance().exit(pActivity, null, new IExitListener() {
                        @Override
                        public void onExit(Map<String, String> pParams) {
                            SGDebug.print_d("退出回调到游戏端");
                            if (pParams != null) {
                                if ("true".equalsIgnoreCase(pParams.get("isExit"))) {
                                    pActivity.finish();
                                    onDestroy();
                                } else {
                                    showExitDialog();
                                }
                            } else {
                                showExitDialog();
                            }
                        }
                    });
                }
            }
        });
        showAdsWithScene("tuichuyouxi");
        return true;
    }

    /**
     * Builds the dialog on mActivity, not on the activity passed to exit, and must run on the UI
     * thread; both callers are already on it. Confirming finishes the activity and then calls
     * onDestroy, which ends the process. The negative button has a null listener, so it only
     * dismisses the dialog.
     */
    private static void showExitDialog() {
        PackageManager pm = mActivity.getPackageManager();
        String appName = mActivity.getApplicationInfo().loadLabel(pm).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        if (appName != null) {
            builder.setTitle(appName);
        }
        builder.setMessage("确定退出游戏？");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
                onDestroy();
            }
        });
        builder.setNegativeButton("取消", null).show();
    }

    /**
     * 提示用户启用网络对话框
     */
    public static void openNetSettings (final Activity pActivity) {
        // The dismiss-only button sits in the positive slot and the button that opens system
        // settings in the negative slot. Any exception while building the dialog is printed and
        // ignored, so no dialog appears.
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pActivity);
                    builder.setTitle("没有网络连接"); // 设置Dialog的标题
                    builder.setMessage("您可以在“设置”中为游戏打开网络。");// 设置Dialog的主体信息
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface pDialogInterface, int arg1) {
                            pDialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface pDialogInterface, int arg1) {
                            pDialogInterface.dismiss();

                            final Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            pActivity.startActivity(intent);
                        }
                    });
                    builder.show();// 显示Dialog对话框

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取网络状况，供JS端调用
     * （true:正常状态，otherwise:网络断开）
     */
    public static boolean jsisNetworkConnected() {
        Log.d("CocosActivity", "--------------------------------jsisNetworkConnected");
        // Checks the network on the stored activity so JS needs no context argument.
        return PriviVex.isNetworkConnected(mActivity);
    }

    /**
     * 判断是否存在可用的网络，无论是Wifi还是流量
     * @param context 环境上下文
     * @return true  网络可用，false  网络不可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Walks every NetworkInfo and returns true at the first CONNECTED one. A null manager, a
        // null or empty array, or no connected entry all return false. For example, with
        // [DISCONNECTED, CONNECTED] it logs index 0, then index 1, and returns true there.
        boolean result = false;
        /* 通过系统服务，取得ConnectivityManager对象 */
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            SGLog.d("SGNetwork", "context is null, can not get the ConnectivityManager!");
            return result;
        }

        /* 取得所有网络信息 */
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

        if (networkInfo != null && networkInfo.length > 0) {
            /* 遍历所有的网卡，找到一个已经连接上的网卡，就返回true */
            for (int i = 0; i < networkInfo.length; i++) {
                SGLog.d("SGNetwork", i + "===状态===" + networkInfo[i].getState());
                SGLog.d("SGNetwork", i + "===类型===" + networkInfo[i].getTypeName());

                /* 取得连接的状态，如果是已经连接就返回true */
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        SGLog.d("SGNetwork", "no available network!");
        return result;
    }

    public static String getMetaData(Context context, String pKey) {
        return DeviceUtil.getAppMetaData(context, pKey);
    }

    /**
     * Shared by every showAdsWithScene call. Missing bundle keys default to "". The JSON carries
     * senceName, adsType and callbackType. Only callbackType 1 on a non-"banners" ad reaches JS.
     * Type 3 on banners is only logged, and every other case is dropped. For example, type 1 with
     * adsType "video" leads to adCall({"senceName":...,"adsType":"video","callbackType":1}).
     */
    private static ISGAdsCallback mSGAdsCallback = new ISGAdsCallback() {
        @SuppressLint("NewApi")
        @Override
        public void onCallback(int callbackType, Bundle infoBundle) {
            String senceName = infoBundle.getString("adsSencesNameKey", "");
            String adsType = infoBundle.getString("adsTypeKey", "");
            KJSONObject infoJson = KJSONObject.createJsonObject();
            infoJson.put("senceName", senceName);
            infoJson.put("adsType", adsType);
            infoJson.put("callbackType", callbackType);
            final String info = infoJson.toString();
            Log.d("CocosActivity", "---------------------ISGAdsCallback callbackType: " + callbackType);
            if (callbackType == 1 && !"banners".equals(adsType)) {
                SGDebug.print_v("**** INCENTIVED mSGAdsCallback *** " + info);
                sendCocosAdsCallback(info);
            } else if (callbackType == 3 && "banners".equals(adsType)) {
                SGDebug.print_v("**** AD_SUCCESS mSGAdsCallback *** " + info);
            }
        }
    };

    public static void showAdsWithScene(String sceneName) {
        SGDebug.print_i("**** showAdsWithScene *** " + sceneName);
        Log.d("CocosActivity", "---------------------showAdsWithScene sceneName: " + sceneName);
        AdsProxy.getInstance().showWithScene(sceneName, mSGAdsCallback);
    }

    public static void hideWithScene(String sceneName) {
        SGDebug.print_i("**** hideWithScene *** " + sceneName);
        AdsProxy.getInstance().hideWithScene(sceneName);
    }

    /**
     * The cast requires the stored activity to be a Cocos2dxActivity. The script runs on the GL
     * thread, where the JS engine lives. info is inserted into the script unquoted, so it must be
     * a valid JS expression such as the JSON built above.
     */
    public static void sendCocosAdsCallback(final String info) {

        Cocos2dxActivity cocosActivity = (Cocos2dxActivity) mActivity;
        cocosActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                //send incentive event to cocos
                Cocos2dxJavascriptJavaBridge.evalString(String.format("adCall(%s)", info));
            }
        });
    }

    public static boolean isAdsReady(String sceneName) {
        // Readiness depends on the scene name alone; the result is passed through as-is after
        // logging.
        boolean isReady = AdsProxy.getInstance().isReady(sceneName);
        SGDebug.v("**** isAdsReady sceneName*** " + sceneName);
        SGDebug.v("**** isAdsReady isReady*** " + isReady);
        return isReady;
    }

    /**
     * Never returns null; a missing version name becomes "".
     */
    public static String getVersionName(Activity pActivity) {
        String verName = AppInfoUtil.getVersionName(pActivity);
        if (verName == null) {
            verName = "";
        }
        return verName;
    }

    /**
     * Returns 0 when init has not yet created the config.
     */
    public static int getAdsServerConfig() {
        int status = 0;
        if (mVoCpServerConfig != null) {
            status = mVoCpServerConfig.getAds();
        }
        SGDebug.v("**** getAdsServerConfig status*** " + status);
        return status;
    }

    /**
     * The config value is forced to false for any channel in this list, whatever the server config
     * says.
     */
    public static boolean isShowGZH() {
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isShowGZH();
        }
        String channel = DeviceUtil.getUmengChannel(mActivity);
        if ("oppo".equals(channel) || "vivo".equals(channel) || "huawei".equals(channel) || "uc".equals(channel) || "wdj".equals(channel)
                || "youku".equals(channel) || "jidi".equals(channel) || "mm".equals(channel) || "anime".equals(channel) || "woshop".equals(channel) || "egame".equals(channel)) {
            isShow = false;
        }
        SGDebug.i("isShowGZH() = " + isShow);
        return isShow;
    }

    /**
     * 自测异形屏手机
     */
    public static boolean hasNotchInScreen() {
        // For one channel it loads a vendor class by reflection and calls its static method. For
        // another it checks a system feature flag. Every other channel returns false. Because the
        // return sits in finally, any exception is logged and the value found so far is returned,
        // which is false when the reflective call fails.
        boolean ret = false;
        String channel = DeviceUtil.getUmengChannel(mActivity);
        try {
            if ("huawei".equals(channel)) {
                ClassLoader cl = mActivity.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            }
            if ("oppo".equals(channel)) {
                ret = mActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            }
        } catch (ClassNotFoundException e) {
            SGDebug.print_w("hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            SGDebug.print_w("hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            SGDebug.print_w("hasNotchInScreen Exception");
        } finally {
            SGDebug.print_d("hasNotchInScreen ret=" + ret);
            return ret;
        }
    }

    /**
     * 用户请求广告方法
     */
    public static void showNativeAds(String sceneName) {
        SGDebug.print_d("showNativeAds sceneName=" + sceneName);
        // Each call passes a new listener, and it acts on no URL it receives.
        AdsProxy.getInstance().showNativeAds(sceneName, new ISGNativeAdsListener() {
            @Override
            public void onCallback(String url) {
                if (!TextUtils.isEmpty(url)) {
                }
            }
        });
    }

    /**
     * Exposure and click reports go straight to AdsProxy with no scene argument.
     */
    public static void onNativeAdsExposure() {
        SGDebug.print_d("onNativeAdsExposure");
        AdsProxy.getInstance().onNativeAdsExposure();
    }

    public static void onNativeAdsClick() {
        SGDebug.print_d("onNativeAdsClick");
        AdsProxy.getInstance().onNativeAdsClick();
    }

    public static boolean isShowWXApplet() {
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isShowWXApplet();
        }
        SGDebug.i("isShowWXApplet() = " + isShow);
        return isShow;
    }

    public static void jumpwxApplet(String appid, String userName) {
        // Both arguments must be non-null. If either is empty, the jump is skipped without
        // logging.
        if (!appid.isEmpty() && !userName.isEmpty()) {
            SGDebug.i("jumpwxApplet(), appid = " + appid + ", userName = " + userName);
            SGJumpwxAppletProxy.getInstance().jumpwxApplet(mActivity, appid, userName);
        }
    }

    public static boolean isShowPushVideo() {
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isPushVideo();
        }
        SGDebug.i("isPushVideo() = " + isShow);
        Log.d("CocosActivity", "---------------------isShow: " + isShow);
        return isShow;
    }

    public static String getPushVideoADConfig() {
        // The config string is logged and returned unchanged, so it may be null if the manager
        // returns null.
        String adinfo = CrossPromotionManager.getCrossPromotionManager().getAdConfig();
        Log.d("CocosActivity", "---------------------adinfo: " + adinfo);
        return adinfo;
    }

    public static boolean click(String configId) {
        // Returns whatever the cross-promotion jump reports for this config id on the stored
        // activity.
        return CrossPromotionManager.getCrossPromotionManager().jump(mActivity, configId);
    }

    public static void showVideoSuccessReport(String configId) {
        // Passes the config id to the cross-promotion report with no local checks.
        CrossPromotionManager.getCrossPromotionManager().report(configId);
    }

}
