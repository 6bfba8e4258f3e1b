package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import com.ixderia.sdk.crossPromotion.CrossPromotionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app as the phone's launcher would, with the promo server stand-in on
 * port 8088 serving -Dpromo.files (default stubs/promoserver/sample), and prints the log and each
 * screen. Run on its own: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        TestSupport.startPromoServer(System.getProperty("promo.files", "stubs/promoserver/sample"));
        Activity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        System.out.println("==> screen: " + activity.getClass().getName());
        while (!(activity instanceof LaunchActivity)) {
            Intent next = TestSupport.nextStarted(activity);
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("==> screen: " + activity.getClass().getName());
        }
        TestSupport.await(() -> !CrossPromotionManager.getCrossPromotionManager().getAdConfig().isEmpty());
        System.out.println("==> promo videos: " + PriviVex.getPushVideoADConfig());
        System.out.println("==> server switches: ads=" + PriviVex.getAdsServerConfig() + " pushVideo=" + PriviVex.isShowPushVideo());
    }
}
