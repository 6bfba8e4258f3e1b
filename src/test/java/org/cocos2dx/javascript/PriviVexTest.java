/*
 * Robolectric tests of PriviVex's static calls. Each test builds LaunchActivity against the local
 * promo server's sample folder and checks the effects through dialogs, toasts, started intents and
 * log lines under tags such as SGDebug and Cocos2dxJavascriptJavaBridge. The channel is switched
 * with TestSupport.setChannel between calls. tearDown turns debug mode off so that it does not
 * carry into later tests.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriviVexTest {

    private LaunchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPromoServer("stubs/promoserver/sample");
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        PriviVex.setDebugMode(false);
    }

    private static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the looper runs whatever the button handler posted.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void exitShowsTheChannelDialogAndTheLocalOneOnStayOrOnTaptap() throws Exception {
        PriviVex.gameExit();
        assertEquals("Leave the game?", latestDialogMessage());
        // The negative button on the channel's dialog means stay; the local confirm dialog
        // follows, and the activity does not finish.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("确定退出游戏？", latestDialogMessage());
        assertFalse(activity.isFinishing());
        TestSupport.await(() -> TestSupport.logged("Cocos2dxJavascriptJavaBridge", "tuichuyouxi"));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.setChannel("taptap");
        // On taptap the back key opens the local dialog directly, as a new dialog object.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("确定退出游戏？", latestDialogMessage());
    }

    @Test
    public void moreGameAndPauseGameReachTheChannelPages() {
        PriviVex.moreGame(activity);
        assertEquals("qihoo360 more games", ShadowToast.getTextOfLatestToast());
        PriviVex.pauseGame(activity);
        assertEquals("qihoo360 pause", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void netSettingsDialogOpensSettingsOrOnlyCancels() {
        PriviVex.openNetSettings(activity);
        assertEquals("您可以在“设置”中为游戏打开网络。", latestDialogMessage());
        // In this dialog the positive button only cancels and starts nothing, while the negative
        // one opens the system settings.
        click(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        PriviVex.openNetSettings(activity);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void networkStateFollowsTheConnectivity() {
        assertTrue(PriviVex.jsisNetworkConnected());
        // Every NetworkInfo is marked disconnected, which turns isNetworkConnected false.
        for (NetworkInfo info : ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(PriviVex.isNetworkConnected(activity));
    }

    @Test
    public void metaDataAndVersionComeFromTheManifest() {
        assertEquals("qihoo360", PriviVex.getMetaData(activity, "UMENG_CHANNEL"));
        assertEquals("1.0.0", PriviVex.getVersionName(activity));
    }

    @Test
    public void videoAdsReachJsAndBannersDoNot() throws Exception {
        // Video scenes report ready. Of the two show calls, only the video scene reaches JS, and
        // hiding a banner goes to AdsProxy.
        assertTrue(PriviVex.isAdsReady("video_scene"));
        PriviVex.showAdsWithScene("top_banner");
        PriviVex.showAdsWithScene("video_scene");
        // one GL thread: once the video's call is evaluated, the banner's would have been too
        TestSupport.await(() -> TestSupport.logged("Cocos2dxJavascriptJavaBridge",
                "adCall({\"senceName\":\"video_scene\",\"adsType\":\"video\",\"callbackType\":1})"));
        assertFalse(TestSupport.logged("Cocos2dxJavascriptJavaBridge", "top_banner"));
        PriviVex.hideWithScene("top_banner");
        assertTrue(TestSupport.logged("SGDebug", "AdsProxy.hideWithScene top_banner"));
    }

    @Test
    public void serverSwitchesComeFromThePromoServerAndGzhIsOffOnListedChannels() throws Exception {
        // The switches load on a background thread, so the test waits for ads to become 1 from the
        // sample reply.
        TestSupport.await(() -> PriviVex.getAdsServerConfig() == 1);
        assertTrue(PriviVex.isShowGZH());
        assertTrue(PriviVex.isShowWXApplet());
        assertTrue(PriviVex.isShowPushVideo());
        TestSupport.setChannel("oppo");
        // On oppo GZH is off even though the server sent true.
        assertFalse(PriviVex.isShowGZH());
    }

    @Test
    public void notchIsProbedOnOppoOnly() {
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The feature is present, but the default channel qihoo360 does not probe it.
        assertFalse(PriviVex.hasNotchInScreen());
        TestSupport.setChannel("oppo");
        assertTrue(PriviVex.hasNotchInScreen());
    }

    @Test
    public void nativeAdsReachTheAdSdk() {
        PriviVex.showNativeAds("native_scene");
        PriviVex.onNativeAdsExposure();
        PriviVex.onNativeAdsClick();
        // Each native ad call is forwarded to AdsProxy and logged under SGDebug.
        assertTrue(TestSupport.logged("SGDebug", "AdsProxy.showNativeAds native_scene"));
        assertTrue(TestSupport.logged("SGDebug", "AdsProxy.onNativeAdsExposure"));
        assertTrue(TestSupport.logged("SGDebug", "AdsProxy.onNativeAdsClick"));
    }

    @Test
    public void wxAppletJumpNeedsBothValues() {
        // With an empty appId, no jump is logged.
        PriviVex.jumpwxApplet("", "gh_user");
        assertFalse(TestSupport.logged("SGJumpwxAppletProxy", "gh_user"));
        PriviVex.jumpwxApplet("wx_app", "gh_user");
        assertTrue(TestSupport.logged("SGJumpwxAppletProxy", "appId=wx_app userName=gh_user"));
    }

    @Test
    public void debugModeShowsSGLogDebugLines() {
        PriviVex.onStop();
        // SGLog debug lines stay hidden until setDebugMode(true).
        assertFalse(TestSupport.logged("SGLog", "PriviVex->onStop"));
        PriviVex.setDebugMode(true);
        PriviVex.onStop();
        assertTrue(TestSupport.logged("SGLog", "PriviVex->onStop"));
    }
}
