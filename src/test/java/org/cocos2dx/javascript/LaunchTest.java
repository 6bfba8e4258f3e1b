/*
 * Robolectric tests of the start-up chain from LogoActivity to SplashActivity to LaunchActivity.
 * The channel comes from UMENG_CHANNEL meta-data, which TestSupport.setChannel rewrites. Delays
 * are checked by moving the main looper's clock by set amounts.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startPromoServer("stubs/promoserver/sample");
    }

    private static String startedAfter(Activity activity, long millis) throws Exception {
        Thread.sleep(200); // LogoActivity posts from a worker thread
        // Runs every main-looper task due within millis of simulated time; with zero it runs only
        // what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means nothing was started in that window.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logoOpensSplashAtOnceAndAfterTwoSecondsOnAnzhi() throws Exception {
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), startedAfter(logo, 0));
        assertTrue(logo.isFinishing());

        TestSupport.setChannel("anzhi");
        logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // On anzhi nothing starts by 1900 ms, and 100 ms more reaches the 2000 ms delay, which
        // starts the splash.
        assertNull(startedAfter(logo, 1900));
        assertEquals(SplashActivity.class.getName(), startedAfter(logo, 100));
    }

    @Test
    public void secondLogoOnTencentFinishesAtOnce() {
        TestSupport.setChannel("tencent");
        Robolectric.buildActivity(LogoActivity.class).setup();
        Activity second = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // On tencent a second LogoActivity finishes at once and hands its intent to
        // SGProxy.onNewIntent.
        assertTrue(second.isFinishing());
        assertTrue(TestSupport.logged("SGDebug", "SGProxy.onNewIntent"));
    }

    @Test
    public void splashOpensTheGame() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextStarted steps the clock 100 ms at a time until it passes the splash's 2000 ms delay.
        assertEquals(LaunchActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartRunsPriviVexInitAndSGAgent() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Checks that SGProxy.init ran with LaunchActivity and that SGAgent logged initSdk.
        assertTrue(TestSupport.logged("SGDebug", "SGProxy.init LaunchActivity"));
        assertTrue(TestSupport.logged("SGAgent", "initSdk"));
    }
}
