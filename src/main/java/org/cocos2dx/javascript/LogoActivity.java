/*
 * Shows a full-screen logo screen, waits a per-channel delay, then opens SplashActivity and
 * finishes itself. On the tencent channel, onCreate finishes at once any second instance while
 * another is recorded in the static mActivity, and passes that instance's intent to SGProxy. The
 * delay is posted to a Handler, and onDestroy removes it so a destroyed screen does not start the
 * splash. Every key press is consumed while the logo shows.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

public class LogoActivity extends Activity{
	/**
	 * Created in onCreate on the main thread, so callbacks posted to it run there even when posted
	 * from the worker thread below.
	 */
	private Handler mHandler;

    /**用于检测重复创建的activity*/
    private static Activity mActivity = null;
    //是否是腾讯渠道
    private boolean isTencent = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdsProxy.getInstance().initAdsConfig(this);

		//检测渠道是否是腾讯，重复拉活的话，立刻销毁
		if ("tencent".equals(DeviceUtil.getUmengChannel(this))){
			isTencent = true;
		}
		if (isTencent) {
			SGDebug.print_v(this, "is tencent channel!!!");

			// A different recorded instance marks this one as a duplicate. It returns before
			// mHandler or any layout is set up.
			if (mActivity != null && !mActivity.equals(this)) {
				//销毁重复创建的activity
				SGDebug.print_w(this, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
				SGProxy.getInstance().onNewIntent(getIntent());
				this.finish();
				return;
			}
		}
		mActivity = this;

		mHandler = new Handler();

		//去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去掉通知栏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//布局
		setContentView(getResources().getIdentifier("logo", "layout", getPackageName()));

        final String channel = DeviceUtil.getUmengChannel(this);
		//需要在logo界面延长时间的渠道
		long delay = 0;
		// anzhi, toutiao and m4399 get 2000 ms. Every other channel, null included, gets 0, so the
		// splash is still posted and starts after onCreate returns.
		if ("anzhi".equals(channel) || "toutiao".equals(channel) || "m4399".equals(channel)){
			//这些渠道在logo界面停留2秒
			delay = 2000;
		}
		final long delayMillis = delay;

        SGDebug.print_i(this, "onCreate delayMillis = " + delayMillis);

        // The thread only posts to mHandler, whose looper is the main thread, so runnable itself
        // runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
				//开启logo界面倒计时
				mHandler.postDelayed(runnable, delayMillis);
            }
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Held in a field so onDestroy can remove this same instance from mHandler.
     */
    public Runnable runnable = new Runnable() {
		public void run() {
			startGameActivity();
			LogoActivity.this.finish();
		}
	};
	
	
	private void startGameActivity() {
		Intent intent = new Intent(this,SplashActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	    MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		
	    MobclickAgent.onPause(this);
		

	}

	/**
	 * Key down and key up always report the event as handled, so Back cannot leave the logo screen
	 * before the delay ends.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the tencent channel forwards new intents to SGProxy, the same condition as the
        // duplicate check in onCreate.
        if (isTencent) {
            SGProxy.getInstance().onNewIntent(intent);
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();

		// mHandler is still null when onCreate returned early for a duplicate, so this check keeps
		// removeCallbacks from running on null.
		if (mHandler != null) {
			mHandler.removeCallbacks(runnable);
		}
		SGDebug.print_i(this, "onDestroy");
	}
	
}
