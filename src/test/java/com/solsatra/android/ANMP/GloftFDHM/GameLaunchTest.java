/*
 * Launch test. Following the launcher intent runs Game, which hands over to GameInstaller, which
 * starts Game again. The final Game must be the active instance, have its views in place, and tear
 * down cleanly.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest
{
	@Test
	public void launchHandsOnToTheInstallerAndResumesTheGameWithItsViews()
	{
		// started records the simple name of each activity in order.
		Launcher launcher = new Launcher().run();
		assertEquals(Arrays.asList("Game", "GameInstaller", "Game"), launcher.started);
		ActivityController<Game> controller = (ActivityController<Game>) launcher.last;
		Game game = controller.get();
		assertSame(game, Game.activeInstance);
		assertEquals("1.1.1", Game.gameVersion);
		// This log line from resume shows the broadcast receiver was registered.
		assertTrue(ShadowLog.getLogsForTag("GAME").stream().anyMatch(l -> l.msg.equals("onResume registerReceiver OK!")));
		// Polls until the engine has been told whether an accelerometer exists; here the answer is
		// false.
		assertTrue(Launcher.engineSaid("nativeSetAccelerometerAvailable(false)"));

		// The content view's first child is the game's main layout, which must hold the shown GL
		// view, the hidden input field and two ad layouts.
		ViewGroup main = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(Game.glSurfaceView instanceof GameGLSurfaceView);
		assertTrue(Game.glSurfaceView.isShown());
		assertSame(main, Game.inputField.getParent());
		assertEquals(View.GONE, Game.inputField.getVisibility());
		int adLayouts = 0;
		for (int i = 0; i < main.getChildCount(); i++)
			if (main.getChildAt(i) instanceof TopAdLayout || main.getChildAt(i) instanceof BottomAdLayout)
				adLayouts++;
		assertEquals(2, adLayouts);

		// A full teardown must reach the destroyed state without throwing.
		controller.pause().stop().destroy();
		assertTrue(game.isDestroyed());
	}
}
