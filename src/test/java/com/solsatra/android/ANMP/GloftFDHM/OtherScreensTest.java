/*
 * Tests the game's launchers for its other screens and its browser opener. Each check reads the
 * intent the game started from the game's shadow and asserts the target class, the extras or the
 * address.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import com.solsatra.android.ANMP.GloftFDHM.GLUtils.Device;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest
{
	@Test
	public void gliveAndWelcomeScreensOpenWithTheirLanguage()
	{
		Game game = Launcher.launch().get();
		// Reset first, so the assert shows that launchGLLive set it.
		GLiveMain.launched = false;
		// Here -3 is sent as language 0, while the welcome screen below receives 4 unchanged.
		Game.launchGLLive(-3);
		Intent glive = shadowOf(game).getNextStartedActivity();
		assertEquals(GLiveMain.class.getName(), glive.getComponent().getClassName());
		assertEquals(0, glive.getIntExtra("language", -1));
		assertEquals("51086", glive.getStringExtra("gginame"));
		assertTrue(GLiveMain.launched);

		Game.launchWelcomeScreen(4);
		Intent welcome = shadowOf(game).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), welcome.getComponent().getClassName());
		assertEquals(4, welcome.getIntExtra("language", -1));

		// splashScreenFunc forwards its argument to the engine.
		Game.splashScreenFunc("showPromo");
		assertTrue(Launcher.engineSaid("nativeSplashScreenFunc(showPromo)"));
	}

	@Test
	public void browserAddressesGetTheDeviceAppended()
	{
		Game game = Launcher.launch().get();
		// An empty address starts nothing.
		Game.openBrowser("");
		assertNull(shadowOf(game).getNextStartedActivity());

		// A plain address opens unchanged. One ending in an empty opref parameter gets the device
		// id appended in Base64. One with t=review gets device, OS, language, version, country and
		// category parameters appended.
		Game.openBrowser("http://game.example/page");
		assertEquals("http://game.example/page", shadowOf(game).getNextStartedActivity().getDataString());

		Game.openBrowser("http://game.example/?opref=");
		Intent opref = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opref.getAction());
		// Base64.DEFAULT adds a trailing newline, and the expected address includes it too.
		assertEquals("http://game.example/?opref=" + Base64.encodeToString(Device.getDeviceId().getBytes(), Base64.DEFAULT),
				opref.getDataString());

		Game.openBrowser("http://game.example/?t=review");
		Locale locale = Locale.getDefault();
		// The language is uppercased, while the country is kept as the locale gives it.
		assertEquals("http://game.example/?t=review&udid=" + Device.getDeviceId() + "&d=" + Build.MANUFACTURER + "_"
				+ Build.MODEL + "&f=" + Build.VERSION.RELEASE + "&lg=" + locale.getLanguage().toUpperCase() + "&ver=1.1.1"
				+ "&country=" + locale.getCountry() + "&ctg=GAME_REVIEW", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
