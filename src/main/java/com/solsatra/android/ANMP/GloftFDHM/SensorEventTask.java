package com.solsatra.android.ANMP.GloftFDHM;

/**
 * A reusable task holding one sensor reading. setValues stores the three axes and which sensor
 * they came from, and run sends them to the accelerometer or orientation native call.
 */
public class SensorEventTask implements Runnable
{
	private float	x;
	private float	y;
	private float	z;
	private boolean	accelerometer;

	public SensorEventTask(GameSensorMgr sensorMgr)
	{
	}

	/**
	 * Overwrites the previous values in place, so values set before a queued run executes replace
	 * what that run sends.
	 */
	public void setValues(float x, float y, float z, boolean accelerometer)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.accelerometer = accelerometer;
	}

	@Override
	public void run()
	{
		if (accelerometer)
			GameSensorMgr.nativeAccelerator(x, y, z);
		else
			GameSensorMgr.nativeOrientation(x, y, z);
	}
}
