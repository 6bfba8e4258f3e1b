package com.ixderia.sdk.crossPromotion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class JumpHelper {

	/**
	 * Opens the app store's link.
	 */
	public static void jumpMarket(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens the link in the browser.
	 */
	public static void jumpWeb(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		activity.startActivity(intent);
	}

	/**
	 * Starts the installed app.
	 */
	public static void jumpAppByPackageName(Activity activity, String packageName) {
		activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
	}
}
