/*
 * Tests the promotion screen that the game opens with launchIGP. It checks the artwork and the
 * loaded address for each language, how the close button and back key leave the screen, and how
 * AdWebViewClient routes the page's links.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftFDHM.GLUtils.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionScreenTest
{
	// Opens the screen the way the engine does: launchIGP on the resumed game.
	private static IGPFreemiumActivity open(int language)
	{
		Game game = Launcher.launch().get();
		// launchIGP only records an intent on the game's shadow. The screen is then built from
		// that intent, and setup() takes it through create, start, resume and visible.
		Game.launchIGP(language);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(IGPFreemiumActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(IGPFreemiumActivity.class, intent).setup().get();
	}

	private static int resourceOf(android.graphics.drawable.Drawable drawable)
	{
		// Reads which drawable resource a drawable was made from, so artwork can be compared by
		// id.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void screenShowsTheLanguagesArtAndLoadsTheDevicesAddress()
	{
		// Language 3 gives the IT artwork and lg=IT, and 12 falls back to the EN artwork and
		// lg=EN.
		IGPFreemiumActivity screen = open(3);
		assertEquals(R.drawable.window_it, resourceOf(screen.frameLayout.getBackground()));
		assertEquals(R.drawable.close_but, resourceOf(screen.closeButton.getDrawable()));
		String url = shadowOf(screen.webView).getLastLoadedUrl();
		// The address has a fixed start and a fixed end. The parts between are checked by presence
		// with their surrounding ampersands, so a partial value cannot match.
		assertTrue(url, url.startsWith("http://ads.example/redir/freemium/hdfreemium.php?from=FDHM&"));
		for (String part : new String[] { "&lg=IT&", "&ver=1.1.1&", "&d=" + Build.MANUFACTURER + "_" + Build.MODEL + "&",
				"&udid=" + Device.getDeviceId() + "&" })
			assertTrue(part, url.contains(part));
		assertTrue(url.endsWith("&game_ver=1.1.1&type=GOOGLEMP"));

		screen = open(12);
		assertEquals(R.drawable.window_en, resourceOf(screen.frameLayout.getBackground()));
		assertTrue(shadowOf(screen.webView).getLastLoadedUrl().contains("&lg=EN&"));
	}

	@Test
	public void closeButtonOrBackReturnsToTheGameUnlessThePageCanGoBack()
	{
		IGPFreemiumActivity screen = open(0);
		long now = SystemClock.uptimeMillis();
		// A lift on the close button goes through CloseButtonTouchListener to closeAd, which
		// finishes the screen and starts Game again.
		screen.closeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(screen.isFinishing());
		assertEquals(Game.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen = open(0);
		// Only onPageFinished copies canGoBack into the shared flag, so a page finish is replayed
		// after each change.
		shadowOf(screen.webView).setCanGoBack(true);
		shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "http://ads.example/");
		// With a page to return to, back makes the WebView go back once and keeps the screen open;
		// once the flag is false, back finishes the screen.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
		assertFalse(screen.isFinishing());

		shadowOf(screen.webView).setCanGoBack(false);
		shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "http://ads.example/");
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());

		// Without an active game, the screen finishes as soon as it is created.
		Game.activeInstance = null; // no game runs
		assertTrue(Robolectric.buildActivity(IGPFreemiumActivity.class).create().get().isFinishing());
	}

	@Test
	public void storeAndYoutubeLinksLeaveThePageOthersStay()
	{
		IGPFreemiumActivity screen = open(0);
		WebViewClient client = shadowOf(screen.webView).getWebViewClient();
		// An ordinary link returns false and starts nothing.
		assertFalse(client.shouldOverrideUrlLoading(screen.webView, "http://ads.example/next"));
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		// With no app to handle them, store and video links are opened as the matching web address
		// for the same item.
		assertTrue(client.shouldOverrideUrlLoading(screen.webView, "market://details?id=x"));
		assertEquals("http://market.android.com/details?id=x", shadowOf(screen).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(screen.webView, "vnd.youtube:abc"));
		assertEquals("http://www.youtube.com/watch?v=abc", shadowOf(screen).getNextStartedActivity().getDataString());

		// Once an app resolves a link, the link is opened exactly as given.
		for (String link : new String[] { "market://details?id=x", "vnd.youtube:abc" }) {
			ResolveInfo handler = new ResolveInfo();
			handler.activityInfo = new android.content.pm.ActivityInfo();
			handler.activityInfo.packageName = "app.handler";
			handler.activityInfo.name = "Handler";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), handler);
			assertTrue(client.shouldOverrideUrlLoading(screen.webView, link));
			assertEquals(link, shadowOf(screen).getNextStartedActivity().getDataString());
		}
	}
}
