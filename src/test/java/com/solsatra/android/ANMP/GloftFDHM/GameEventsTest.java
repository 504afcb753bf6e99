/*
 * Robolectric tests of how the launched game reacts to keys, broadcasts, call states and leaving.
 * The engine's calls show up as log lines under the Engine tag, which Launcher.engineLines
 * collects, so each check asserts which native calls were made and how many times.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameEventsTest
{
	/**
	 * Builds a key event with the given action, key code and scan code; both times, the repeat
	 * count, the meta state and the device id are all 0.
	 */
	private static KeyEvent key(int action, int code, int scanCode)
	{
		return new KeyEvent(0, 0, action, code, 0, 0, 0, scanCode);
	}

	@Test
	public void keysReachTheEngineButVolumeAndCameraDoNot()
	{
		Game game = Launcher.launch().get();
		// D-pad left reaches the engine as its own code, 21, on both down and up. Back with scan
		// code 305 is reported as 1004, so the scan code can change the code that is sent.
		game.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 0));
		game.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT, 0));
		game.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 305));
		game.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 305));
		assertTrue(Launcher.engineLines().containsAll(java.util.Arrays.asList(
				"nativeOnKeyDown(21)", "nativeOnKeyUp(21)", "nativeOnKeyDown(1004)", "nativeOnKeyUp(1004)")));

		// Cleared first, so the assert below shows that this press set it.
		Game.volumeKeyPressed = false;
		// Volume and camera keys return false so the system handles them, and none of their codes
		// (24, 27) appear in the engine lines.
		assertFalse(game.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0)));
		assertTrue(Game.volumeKeyPressed);
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_CAMERA, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA, 0)));
		assertFalse(game.onKeyUp(KeyEvent.KEYCODE_CAMERA, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CAMERA, 0)));
		assertFalse(Launcher.engineLines().toString().contains("(27)"));
		assertFalse(Launcher.engineLines().toString().contains("(24)"));
	}

	@Test
	public void batteryLowAndFullPauseTheEngineAndScreenOffIsSeen()
	{
		Launcher.launch().pause().resume(); // the receiver is registered again on each resume
		// Status 2 is charging, not full, so this broadcast must not pause the engine; screen off
		// is only logged.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY).putExtra("status", 2));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts are delivered on the main looper, so it is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("GAME").stream().anyMatch(l -> l.msg.equals("onReceive ACTION_SCREEN_OFF")));
		assertFalse(Launcher.engineLines().contains("nativePause()"));

		// Battery low pauses once, and battery okay with status 5 (full) pauses again, so two
		// pauses in all.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY).putExtra("status", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, Launcher.engineLines().stream().filter("nativePause()"::equals).count());
	}

	@Test
	public void ringingOrTakenCallsPauseTheEngine()
	{
		Launcher.launch();
		// Idle sends no pause, while ringing and off-hook send one each; the main looper is idled
		// so the listener callbacks run.
		shadowOf(Game.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Launcher.engineLines().contains("nativePause()"));
		shadowOf(Game.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(Game.telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, Launcher.engineLines().stream().filter("nativePause()"::equals).count());
	}

	@Test
	public void leavingGoesToTheBackgroundHomeOrEndsTheProcess()
	{
		ActivityController<Game> controller = Launcher.launch();
		Game game = controller.get();
		// Pause is expected to start an intent with the home category.
		Game.Pause();
		assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		// keepScreenOn returns true for both values, and holds and then releases the latest wake
		// lock.
		assertTrue(Game.keepScreenOn(true));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(Game.keepScreenOn(false));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// After showAds and then pause, the engine must have logged nativeCanInterrupt and the
		// bottom ad must report that it is not showing. The handler's looper is kept so that its
		// thread can be checked after destroy.
		Game.showAds(0, 1);
		Looper looper = ((MessageHandler) ReflectionHelpers.getStaticField(Game.class, "messageHandler")).getLooper();
		controller.pause();
		assertTrue(Launcher.engineLines().contains("nativeCanInterrupt()"));
		assertFalse(Game.adServerBottom.adShowing);
		// Exit(true) moves the task to the back and clears glSurfaceView; Exit(false) after
		// destroy clears activeInstance and kills the process.
		Game.Exit(true);
		assertTrue(shadowOf(game).isTaskMovedToBack());
		assertNull(Game.glSurfaceView);
		controller.stop().destroy();
		// The handler's thread must end within the polling time after destroy.
		assertTrue(Launcher.until(() -> !looper.getThread().isAlive()));

		Game.Exit(false);
		assertNull(Game.activeInstance);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void leavingToTheBackgroundOnManufacturerFiveGoesHome()
	{
		// With this maker, Exit(true) starts the home screen and does not move the task back,
		// unlike the default path above.
		ShadowBuild.setManufacturer("sharp");
		Game game = Launcher.launch().get();
		Game.Exit(true);
		assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(shadowOf(game).isTaskMovedToBack());
	}
}
