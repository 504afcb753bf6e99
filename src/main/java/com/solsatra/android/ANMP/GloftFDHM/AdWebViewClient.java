/*
 * Routes links from the ad page's WebView: store and video links are handed to the activity to
 * open outside the page, and after each page loads, whether the page can go back is stored in a
 * static the activity shares.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient
{
	private final IGPFreemiumActivity activity;

	public AdWebViewClient(IGPFreemiumActivity activity, byte type)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.startsWith("market://")) {
			activity.openMarketLink(url);
			return true;
		}
		if (url.startsWith("vnd.youtube:")) {
			activity.openYoutubeLink(url);
			return true;
		}
		// Returning false lets the WebView load every other address itself.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		IGPFreemiumActivity.webCanGoBack = view.canGoBack();
	}
}
