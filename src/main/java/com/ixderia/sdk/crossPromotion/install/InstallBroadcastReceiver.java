package com.ixderia.sdk.crossPromotion.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixderia.sdk.crossPromotion.CrossPromotionManager;

/**
 * Hears PACKAGE_ADDED and hands the installed package's name to the manager.
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CrossPromotionManager.getCrossPromotionManager().newInstallPackage(intent.getData().getSchemeSpecificPart());
	}
}
