/*
 * On create, a runnable is posted 2000 ms ahead that starts LaunchActivity and finishes this
 * activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanvalio.minigame.xxddx.qihoo360.R;

/**
 * Shows the splash screen, then opens the game.
 */
public class SplashActivity extends Activity {
	private Handler mHandler;

	public Runnable runnable = new Runnable() {
		public void run() {
			startActivity(new Intent(SplashActivity.this, LaunchActivity.class));
			SplashActivity.this.finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		mHandler = new Handler();
		//闪屏停留2秒
		mHandler.postDelayed(runnable, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the runnable keeps an activity that is destroyed early from still starting the
		// game when the delay ends.
		mHandler.removeCallbacks(runnable);
	}
}
