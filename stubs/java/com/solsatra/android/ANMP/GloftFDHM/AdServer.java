// Stand-in for the ad service (banners and the free-cash offer wall), which can't be had here:
// its banners are blank views, its offers are never shown, and getHttpResponse does a real GET.
package com.solsatra.android.ANMP.GloftFDHM;

import android.view.View;
import android.widget.AbsoluteLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds at most one blank banner, 448 by 70 density-independent pixels for size -2 and 320 by 50
 * for any other size, at the ad layout's top-left, so setAdLayout must come before showBanner.
 */
public class AdServer
{
	public int		language;
	public boolean	freeCashReady	= false;
	public boolean	adShowing		= false;
	private final Game		game;
	private final int		size;
	private AbsoluteLayout	adLayout;
	private View			banner;

	public AdServer(Game game)
	{
		this(game, 0);
	}

	// size: 0 default, -1 small, -2 large
	public AdServer(Game game, int size)
	{
		this.game = game;
		this.size = size;
	}

	public void setAdLayout(AbsoluteLayout layout)
	{
		adLayout = layout;
	}

	public void showBanner(AbsoluteLayout mainLayout)
	{
		if (banner == null) {
			float density = game.getResources().getDisplayMetrics().density;
			banner = new View(game);
			adLayout.addView(banner, new AbsoluteLayout.LayoutParams((int) ((size == -2 ? 448 : 320) * density),
					(int) ((size == -2 ? 70 : 50) * density), 0, 0));
		}
		adShowing = true;
	}

	public void hideBanner(AbsoluteLayout mainLayout)
	{
		if (banner != null) {
			adLayout.removeView(banner);
			banner = null;
		}
		adShowing = false;
	}

	public void resume()
	{
	}

	public void pause()
	{
	}

	public void loadFreeCash()
	{
		freeCashReady = true;
	}

	public void showFreeCash()
	{
		android.util.Log.i("AdServer", "no offers to show");
	}

	public static String getHttpResponse(String url)
	{
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int read; (read = in.read(buffer)) > 0;)
					body.write(buffer, 0, read);
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
