/*
 * The url and configID extras come from the launching intent. The download listener captures
 * configID, so any download the page starts reaches the manager under that id.
 */
package com.ixderia.sdk.crossPromotion.mywebview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixderia.sdk.crossPromotion.CrossPromotionManager;
import com.ixderia.sdk.gameinnervideoad.R;

/**
 * Shows a promoted page; its links stay inside, and a download that it starts goes to the manager.
 */
public class MyBrowserActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		final String configID = getIntent().getStringExtra("configID");
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links loading in this WebView instead of in an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// User agent, disposition, mime type and length are dropped, and only the url goes
				// on with configID.
				CrossPromotionManager.getCrossPromotionManager().downloadFile(MyBrowserActivity.this, configID, url);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		((ViewGroup) findViewById(R.id.webviewContainter)).removeView(webView);
		// The WebView is removed from its container first and is destroyed before super.onDestroy.
		webView.destroy();
		super.onDestroy();
	}
}
