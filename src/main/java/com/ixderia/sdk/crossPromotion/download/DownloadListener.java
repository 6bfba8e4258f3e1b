/*
 * Receives a download's percent progress, and then either its finished file or a failure message.
 */
package com.ixderia.sdk.crossPromotion.download;

import java.io.File;

public interface DownloadListener {

	void downloadSuccess(String downloadUrl, File file);

	void downloadProgress(int currentProgress);

	void downloadFailse(String message);
}
