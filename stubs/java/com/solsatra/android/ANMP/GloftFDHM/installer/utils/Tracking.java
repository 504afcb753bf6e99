// Stand-in for the tracking service, which can't be had here: it only logs.
package com.solsatra.android.ANMP.GloftFDHM.installer.utils;

import android.telephony.TelephonyManager;
import android.util.Log;

public class Tracking
{
	public static void init(TelephonyManager telephonyManager)
	{
		Log.i("Tracking", "init");
	}

	public static void onLaunchGame()
	{
		Log.i("Tracking", "onLaunchGame");
	}
}
