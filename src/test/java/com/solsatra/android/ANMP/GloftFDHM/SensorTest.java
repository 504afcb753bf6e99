/*
 * Registers shadow accelerometer and orientation sensors, feeds them readings and checks which of
 * those readings the game forwards to the engine. It then checks that stopping the activity
 * unregisters the game's sensor listener.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorTest
{
	@Test
	public void readingsReachTheEngineOnTheGlThreadUnlessUnreliable()
	{
		ActivityController<Game> controller = Launcher.launch();
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(orientation);
		// The sensors are added after launch, so this pause and resume are what let the game find
		// them and report the accelerometer as available.
		controller.pause().resume();
		assertTrue(Launcher.engineSaid("nativeSetAccelerometerAvailable(true)"));

		// The expected lines show -2f printed as -2, so whole values carry no decimal part.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1.5f, -2f, 9.75f })
				.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 90f, 10f, -5f })
				.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
		// Marked unreliable, this reading must not reach the engine.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 7f, 7f, 7f })
				.setAccuracy(SensorManager.SENSOR_STATUS_UNRELIABLE).build());
		assertTrue(Launcher.engineSaid("nativeAccelerator(1.5, -2, 9.75)"));
		assertTrue(Launcher.engineSaid("nativeOrientation(90, 10, -5)"));
		assertFalse(Launcher.engineLines().contains("nativeAccelerator(7, 7, 7)"));

		controller.pause().stop();
		// The listener checked is the GameSensorMgr held in Game's static sensorManager field,
		// read by reflection.
		assertFalse(shadowOf(sensors).hasListener((GameSensorMgr) org.robolectric.util.ReflectionHelpers.getStaticField(Game.class, "sensorManager")));
	}
}
