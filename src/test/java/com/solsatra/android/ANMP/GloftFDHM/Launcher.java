/*
 * Helper for the tests. run follows each activity's next started intent until there is none,
 * recording the activity names and keeping the last controller. The static helpers poll the main
 * looper and read the engine's calls from logs tagged Engine. Tests call launch() to get the final
 * Game controller.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solsatra.android.ANMP.GloftFDHM.installer.GameInstaller;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts the app as a device does: the launcher intent, then each activity that one starts.
final class Launcher
{
	/**
	 * Simple names of the started activities, in order.
	 */
	final List<String>					started	= new ArrayList<>();
	ActivityController<? extends Activity>	last;

	static ActivityController<Game> launch()
	{
		return (ActivityController<Game>) new Launcher().run().last;
	}

	Launcher run()
	{
		// Without this reset, the static value from an earlier launch in the same JVM would carry
		// over.
		GameInstaller.sbStarted = false; // a new process
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The loop stops when the last activity started nothing.
		while (intent != null) {
			last = follow(intent);
			intent = shadowOf(last.get()).getNextStartedActivity();
		}
		return this;
	}

	private ActivityController<? extends Activity> follow(Intent intent)
	{
		try {
			// The component's class is loaded and must be an Activity subclass; a missing class is
			// rethrown as IllegalStateException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			started.add(type.getSimpleName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
			// An activity that finishes during onCreate is destroyed at once rather than taken on
			// to resumed.
			if (controller.get().isFinishing())
				controller.destroy();
			else
				controller.start().postCreate(null).resume().visible();
			// Idling runs anything the activity posted, including activity starts, before its next
			// started intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	// Runs the main looper until the condition holds, for two seconds at most.
	static boolean until(BooleanSupplier condition)
	{
		// Uses 200 rounds with a 10 ms sleep. The condition is checked after each idle and before
		// the sleep, so a condition that already holds returns at once. An interrupt returns
		// false.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	static List<String> engineLines()
	{
		List<String> lines = new ArrayList<>();
		// Returns a new list of every message logged under Engine so far.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine"))
			lines.add(item.msg);
		return lines;
	}

	static boolean engineSaid(String line)
	{
		// Polls, so lines logged from other threads have time to arrive.
		return until(() -> engineLines().contains(line));
	}
}
