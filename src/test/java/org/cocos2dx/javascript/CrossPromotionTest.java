/*
 * Robolectric tests of the cross-promotion flow against the local promo server, which serves the
 * sample folder. Each test starts LaunchActivity, then drives clicks, downloads, broadcasts and
 * reports through PriviVex, the manager and CrossPromotionStatistics. Results are read from
 * shadows: started intents, dialogs, toasts, notifications and PromoServer log lines, which show
 * that a report reached the server. Waiting goes through TestSupport.await, which advances the
 * main looper so that posted callbacks such as download results run.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ixderia.sdk.crossPromotion.CrossPromotionManager;
import com.ixderia.sdk.crossPromotion.mywebview.MyBrowserActivity;
import com.ixderia.sdk.crossPromotion.statistics.CrossPromotionStatistics;
import com.ixderia.sdk.gameinnervideoad.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

    private static final String SAMPLE = "stubs/promoserver/sample";

    private LaunchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPromoServer(SAMPLE);
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The video config is fetched off the main thread, so setUp waits, up to ten seconds,
        // until the manager holds its text.
        TestSupport.await(() -> !CrossPromotionManager.getCrossPromotionManager().getAdConfig().isEmpty());
    }

    /**
     * Passes once any single PromoServer log line contains every part.
     */
    private static void awaitReport(String... parts) throws Exception {
        TestSupport.await(() -> TestSupport.logged("PromoServer", parts));
    }

    private static void assertInstallerOpened(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the file name is checked, because the folder comes from the public downloads
        // directory.
        assertTrue(install.getData().getPath().endsWith("/promo.apk"));
    }

    @Test
    public void configComesFromThePromoServer() throws Exception {
        // The text must equal the served file exactly, decoded as UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get(SAMPLE, "getVideo.json")), "UTF-8"),
                PriviVex.getPushVideoADConfig());
    }

    @Test
    public void downloadTypeDownloadsWithProgressThenInstallsAndReports() throws Exception {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(PriviVex.click("1"));
        assertEquals("开始下载！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, shadowOf(notifications).size());
        // A second click while the first download runs only shows a toast.
        PriviVex.click("1");
        assertEquals("已经在下载！", ShadowToast.getTextOfLatestToast());

        // nextStarted runs the looper until the download's success starts the installer, and by
        // then the notification is gone.
        assertInstallerOpened(TestSupport.nextStarted(activity));
        assertEquals(0, shadowOf(notifications).size());
        // The leading comma keeps type=2 from matching inside show_type=2.
        awaitReport(", type=2", "show_type=1");
        awaitReport(", type=3", "show_type=1", "promo.apk");
    }

    @Test
    public void oneDownloadFailingLeavesTheOtherRunning() throws Exception {
        CrossPromotionManager manager = CrossPromotionManager.getCrossPromotionManager();
        manager.downloadFile(activity, "1", "http://127.0.0.1:8088/missing.apk");
        // Sleeps without running the looper until the missing file's failure is queued on it. That
        // failure is therefore delivered only later, inside nextStarted, while the second download
        // is under way.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle();) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The call with a null url, for the same config id, must still end in the installer.
        manager.downloadFile(activity, "1", null);
        assertInstallerOpened(TestSupport.nextStarted(activity));
    }

    @Test
    public void otherTypesJumpAndReport() throws Exception {
        assertTrue(PriviVex.click("2"));
        // Config 2 goes to the wx applet proxy, which logs its appId and userName.
        assertTrue(TestSupport.logged("SGJumpwxAppletProxy", "appId=wx0000000000000002 userName=gh_promo_two"));
        awaitReport(", type=3", "show_type=2", "gh_promo_two");

        assertTrue(PriviVex.click("3"));
        // Configs 3 and 4 start view intents, one for a page url and one for a market url.
        assertEquals("http://127.0.0.1:8088/page.html", TestSupport.nextStarted(activity).getDataString());
        assertTrue(PriviVex.click("4"));
        assertEquals("market://details?id=com.example.promo.four", TestSupport.nextStarted(activity).getDataString());
        awaitReport(", type=2", "show_type=4");

        assertTrue(PriviVex.click("5"));
        Intent browser = TestSupport.nextStarted(activity);
        // While package com.example.promo.five is absent, config 5 opens the in-app browser with
        // its url.
        assertEquals(MyBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8088/page.html", browser.getStringExtra("url"));

        PackageInfo five = new PackageInfo();
        five.packageName = "com.example.promo.five";
        shadowOf(activity.getPackageManager()).installPackage(five);
        ComponentName main = new ComponentName(five.packageName, "com.example.promo.five.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Once the package is installed and has a launcher activity, the same click starts that
        // activity instead.
        assertTrue(PriviVex.click("5"));
        assertEquals(main, TestSupport.nextStarted(activity).getComponent());

        // An id that is missing from the config returns false.
        assertFalse(PriviVex.click("99"));
    }

    @Test
    public void videoShownAndPackageInstalledAreReported() throws Exception {
        PriviVex.showVideoSuccessReport("4");
        awaitReport(", type=1", "show_type=4", "sig ok");
        // The receiver takes the package name from the data's scheme-specific part. That name
        // matches config 5, so the install is reported as type 4 with show_type=5.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.promo.five")));
        awaitReport(", type=4", "show_type=5");
    }

    @Test
    public void browserDownloadsWhatItsPageStarts() throws Exception {
        Intent intent = new Intent(activity, MyBrowserActivity.class)
                .putExtra("url", "http://127.0.0.1:8088/page.html").putExtra("configID", "5");
        MyBrowserActivity browser = Robolectric.buildActivity(MyBrowserActivity.class, intent).setup().get();
        WebView webView = browser.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8088/page.html", shadowOf(webView).getLastLoadedUrl());
        // Calls the WebView's download listener directly, as a download started by the page would.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1:8088/promo.apk", "", "", "", 0);
        assertInstallerOpened(TestSupport.nextStarted(browser));
    }

    @Test
    public void reportsAreSignedWithTheDataOfTheirUrlType() throws Exception {
        CrossPromotionStatistics statistics = new CrossPromotionStatistics(activity);
        // A successful report returns the server's reply body, and urltype 2 sends app_id and
        // user_name.
        assertEquals("{\"code\":0}", statistics.report("1", "2", "Two", "", "wx_id", "gh_name"));
        assertTrue(TestSupport.logged("PromoServer", "\"app_id\":\"wx_id\"", "\"user_name\":\"gh_name\"", "sig ok"));
        statistics.report("1", "3", "Three", "page_three", "", "");
        assertTrue(TestSupport.logged("PromoServer", "\"jump_url\":\"page_three\"", "show_type=3", "sig ok"));
        statistics.report("1", "7", "Seven", "page_seven", "", "");
        // An unknown urltype sends only the urltype in data.
        assertTrue(TestSupport.logged("PromoServer", "data={\"urltype\":\"7\"}", "show_type=7"));

        // Nothing listens on port 1, so report returns an empty string. The next setUp sets the
        // property back.
        System.setProperty("promo.server", "http://127.0.0.1:1");
        assertEquals("", statistics.report("1", "3", "Three", "page_three", "", ""));
    }
}
