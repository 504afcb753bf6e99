// Stand-in for the device-info reporting service, which can't be had here: it only keeps the context.
package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;

public class SendInfo
{
	static Context context;

	public static void setContext(Context c)
	{
		context = c;
	}
}
