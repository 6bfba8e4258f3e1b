/*
 * Starts the system package installer for a downloaded APK, passing it a file: Uri with the APK
 * mime type.
 */
package com.ixderia.sdk.crossPromotion.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class InstallHelper {

	/**
	 * Hands the downloaded APK to the system installer.
	 */
	public static void installBySystem(Activity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start as a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
