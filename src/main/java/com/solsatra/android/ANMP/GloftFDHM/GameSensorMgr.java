/*
 * Receives accelerometer and orientation readings from the Android SensorManager and passes each
 * one to the GL render thread as a pooled SensorEventTask, queued through
 * GameGLSurfaceView.staticQueueEvent. startSensors (or registerSensors) must run before any events
 * arrive: it looks up the sensors, reports accelerometer presence to native code and registers
 * this listener. stopSensors undoes that registration. The sensor handles, the task pool and its
 * index are static, so every instance shares them. A separate gyroscope path filters rate readings
 * by a threshold, sums them and sends wrapped angle deltas to native code.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

public class GameSensorMgr implements SensorEventListener {
	private static final boolean accelerometerEnabled = true;

	private static final boolean debugLogging = false;

	private static final boolean gyroscopeEnabled = true;
	private static SensorManager sensorManager = null;
	private static Sensor accelerometer = null;
	private static Sensor magnetometer = null;
	private static Sensor orientationSensor = null;
	/**
	 * Row 0 holds the last gyroscope reading that passed the threshold, and row 1 holds the
	 * running total for each axis. integrateGyroscope creates it on first use.
	 */
	private static float[][] gyroAccumulator = null;

	private boolean sensorsRegistered;

	private static final float epsilon = 0.000000001f;

	private static long lastEventTime = 0L;

	private static final int EVENT_QUEUE_SIZE = 64;

	/**
	 * A ring of reusable tasks. Each slot is written again 64 readings later, when poolIndex wraps
	 * back to it.
	 */
	private static SensorEventTask[] eventPool = new SensorEventTask[EVENT_QUEUE_SIZE];
	private static int poolIndex = 0;

	private static void DebugSensorList() {
		if (sensorManager != null) {
			List<Sensor> deviceSensors = sensorManager
					.getSensorList(Sensor.TYPE_ALL);
			Iterator<Sensor> itr = deviceSensors.iterator();
			while (itr.hasNext()) {
				itr.next();
			}
		}
	}

	// Wraps the angle into the range [-2*PI, 2*PI].
	private static float GetNormalizedAngle(float angle) {
		while (angle < -2.0f * (float) Math.PI) {
			angle += 2.0f * (float) Math.PI;
		}
		// Example: 7.0 is greater than about 6.2832, so one subtraction gives about 0.717.
		while (angle > 2.0f * (float) Math.PI) {
			angle -= 2.0f * (float) Math.PI;
		}
		return angle;
	}

	/**
	 * Fills the slot at poolIndex, creating its task on first use, and posts it to the GL thread.
	 * It then advances the index, wrapping at EVENT_QUEUE_SIZE. type is true for accelerometer
	 * data and false for orientation data, as onSensorChanged chooses.
	 */
	private void queueSensorValues(float x, float y, float z, boolean type) {
		if (eventPool[poolIndex] == null) {
			eventPool[poolIndex] = new SensorEventTask(this);
		}

		eventPool[poolIndex].setValues(x, y, z, type);

		GameGLSurfaceView.staticQueueEvent(eventPool[poolIndex]);

		poolIndex++;
		if (poolIndex >= EVENT_QUEUE_SIZE)
			poolIndex = 0;
	}

	/**
	 * Scales the raw rates in place and ignores the event unless some axis has moved past the
	 * threshold since the last kept reading. It then adds only the axes that moved to the running
	 * totals and sends their negated, wrapped values to nativeGyroscope.
	 */
	private void integrateGyroscope(SensorEvent event) {
		if (gyroAccumulator == null) {
			gyroAccumulator = new float[2][3];
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 3; j++) {
					gyroAccumulator[i][j] = 0.0f;
				}
			}
		}

		float threshold = 0.0f;

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			final float convFactor = 1.0f / 6.6f;
			// Config so we don't lose important sensor events
			threshold = 0.20f;

			// Scaling writes back into event.values, so the scaled numbers are the ones compared
			// and accumulated below.
			event.values[0] *= convFactor;
			event.values[1] *= convFactor;
			event.values[2] *= convFactor;
		} else {
			final float convFactor = 1.0f / 15.0f;
			// Config so we don't lose important sensor events
			threshold = 0.001f;

			event.values[0] *= convFactor;
			event.values[1] *= convFactor;
			event.values[2] *= convFactor;
		}

		float fAngleRateX = event.values[0] - gyroAccumulator[0][0];
		float fAngleRateY = event.values[1] - gyroAccumulator[0][1];
		float fAngleRateZ = event.values[2] - gyroAccumulator[0][2];

		// Example with threshold 0.001: a kept X of 0.5 and a new X of 0.5005 differ by 0.0005, so
		// X alone does not trigger an update.
		if ((fAngleRateX < -threshold) || (fAngleRateX > threshold)
				|| (fAngleRateY > threshold) || (fAngleRateY < -threshold)
				|| (fAngleRateZ > threshold) || (fAngleRateZ < -threshold)) {
			// Once any axis passes, row 0 is replaced on all three axes, including axes whose own
			// change stayed within the threshold.
			gyroAccumulator[0][0] = event.values[0];
			gyroAccumulator[0][1] = event.values[1];
			gyroAccumulator[0][2] = event.values[2];

			if ((fAngleRateX < -threshold) || (fAngleRateX > threshold)) {
				gyroAccumulator[1][0] += event.values[0];
			}
			if ((fAngleRateY < -threshold) || (fAngleRateY > threshold)) {
				gyroAccumulator[1][1] += event.values[1];
			}
			if ((fAngleRateZ < -threshold) || (fAngleRateZ > threshold)) {
				gyroAccumulator[1][2] += event.values[2];
			}

			// The deltas are the negated running totals, not the change since the previous event.
			float fDeltaZ = 0.0f - gyroAccumulator[1][2];
			float fDeltaY = 0.0f - gyroAccumulator[1][1];
			float fDeltaX = 0.0f - gyroAccumulator[1][0];

			// Only older versions convert the totals by PI/360 here; newer versions pass the
			// totals through as they are before wrapping.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				final float C_PI_OVER_360 = (float) Math.PI / 360.0f;
				fDeltaZ *= C_PI_OVER_360;
				fDeltaX *= C_PI_OVER_360;
				fDeltaY *= C_PI_OVER_360;
			}

			fDeltaZ = GetNormalizedAngle(fDeltaZ);
			fDeltaY = GetNormalizedAngle(fDeltaY);
			fDeltaX = GetNormalizedAngle(fDeltaX);

			nativeGyroscope(fDeltaX, fDeltaY, fDeltaZ);
		}
	}

	private static native void nativeGyroscope(float fDeltaX, float fDeltaY,
			float fDeltaZ);

	static native void nativeAccelerator(float x, float y, float z);

	static native void nativeOrientation(float x, float y, float z);

	private static native void nativeRotationMatrix(float[] matrix, int count);

	/**
	 * Clears the flag, then ORs in the result of each registerListener call, so the flag ends true
	 * if at least one sensor registered. Both sensors share this listener at SENSOR_DELAY_GAME.
	 * Game.activeInstance must be set before this is called.
	 */
	protected final void startSensors() {
		sensorsRegistered = false;
		sensorManager = (SensorManager) Game.activeInstance
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Native code learns whether an accelerometer exists before any registration is tried.
		nativeSetAccelerometerAvailable(accelerometer != null);
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		if (accelerometer != null) {
			sensorsRegistered |= sensorManager.registerListener(this,
					accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}

		if (orientationSensor != null) {
			sensorsRegistered |= sensorManager.registerListener(this,
					orientationSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * A single unregisterListener call removes this listener from every sensor. The flag keeps it
	 * from running when nothing was registered.
	 */
	protected final void stopSensors() {
		if (sensorsRegistered) {
			sensorsRegistered = false;
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Does the same lookup as startSensors but registers nothing, so sensorsRegistered stays
	 * false.
	 */
	private void findSensors() {
		sensorsRegistered = false;
		sensorManager = (SensorManager) Game.activeInstance
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		nativeSetAccelerometerAvailable(accelerometer != null);
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	private void registerSensors() {
		sensorsRegistered = false;
		sensorManager = (SensorManager) Game.activeInstance
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		nativeSetAccelerometerAvailable(accelerometer != null);
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		if (accelerometer != null) {
			sensorsRegistered |= sensorManager.registerListener(this,
					accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}

		if (orientationSensor != null) {
			sensorsRegistered |= sensorManager.registerListener(this,
					orientationSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	private void unregisterSensors() {
		if (sensorsRegistered) {
			sensorsRegistered = false;
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Drops null events and readings marked unreliable. It then routes each event by comparing its
	 * sensor to the stored handles; readings from any other sensor are ignored.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event == null) {
			return;
		}

		if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
			return;
		}

		try {
			// Holding this instance's lock makes pool writes through this listener happen one at a
			// time.
			synchronized (this) {

				if (event.sensor == accelerometer) {
					queueSensorValues(event.values[0], event.values[1],
							event.values[2], true);
				} else if (event.sensor == orientationSensor) {
					queueSensorValues(event.values[0], event.values[1],
							event.values[2], false);
				}
			}
		} catch (Exception e) {
			// An exception while queueing is printed, and that reading is dropped.
			e.printStackTrace();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	protected static void onPause() {
	}

	private static native void nativeSetAccelerometerAvailable(boolean present);

	private static native void nativeSetGyroscopeAvailable(boolean present);

}
