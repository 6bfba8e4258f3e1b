/*
 * Each download is one GET on a client shared by every instance. The OkHttp callback thread
 * streams the body into a file in the public downloads folder. Every listener call is posted
 * through a Handler on the main looper, so listeners never run on the network thread. Progress is
 * posted only when the whole percent changes.
 */
package com.ixderia.sdk.crossPromotion.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url with OkHttp into the phone's download folder. The listener is called on the main
 * thread: progress in percent, then success with the file, or failure with a message.
 */
public class DownloadByOkhttp {

	/**
	 * Shared by all instances, so downloads use one connection pool and dispatcher.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();

	private String title;
	private String downloadUrl;
	private DownloadListener listener;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public DownloadByOkhttp(String title, String downloadUrl, DownloadListener listener) {
		this.title = title;
		this.downloadUrl = downloadUrl;
		this.listener = listener;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void download() {
		CLIENT.newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				failed(title + ": " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						failed(title + ": HTTP " + response.code());
						return;
					}
					File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					dir.mkdirs();
					// The name is guessed from the url alone, and an existing file with that name
					// is overwritten.
					final File file = new File(dir, URLUtil.guessFileName(downloadUrl, null, null));
					// contentLength is -1 when the server sends no length, and then no progress is
					// posted at all.
					long total = response.body().contentLength();
					long done = 0;
					int percent = -1;
					byte[] buffer = new byte[8192];
					try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
							done += n;
							// percent starts at -1, so the first read always posts. With total
							// 20000, a first read of 8192 bytes gives 8192*100/20000 = 40.
							if (total > 0 && done * 100 / total != percent) {
								percent = (int) (done * 100 / total);
								progress(percent);
							}
						}
					}
					// Posted only after try-with-resources has closed both streams, so the
					// listener gets a complete file.
					mainHandler.post(new Runnable() {
						public void run() {
							listener.downloadSuccess(downloadUrl, file);
						}
					});
				} catch (IOException e) {
					failed(title + ": " + e.getMessage());
				} finally {
					// Closes the response on every path, including the early return on an HTTP
					// error.
					response.close();
				}
			}
		});
	}

	private void progress(final int percent) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.downloadProgress(percent);
			}
		});
	}

	private void failed(final String message) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.downloadFailse(message);
			}
		});
	}
}
