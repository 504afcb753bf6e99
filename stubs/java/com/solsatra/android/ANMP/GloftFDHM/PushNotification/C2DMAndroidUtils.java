// Stand-in for the push service, which can't be had here: it does nothing.
package com.solsatra.android.ANMP.GloftFDHM.PushNotification;

import android.content.Context;
import android.content.Intent;

public class C2DMAndroidUtils
{
	public static void Init(Context context)
	{
	}

	public static void onNewIntent(Intent intent)
	{
	}
}
