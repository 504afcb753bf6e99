/*
 * Setting ShadowLog.stream before the launch prints each log entry as it is made; with no
 * assertions, only a launch that throws fails this test.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: launches the game on Robolectric as a device would and prints the app's log.
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		Launcher.launch();
	}
}
