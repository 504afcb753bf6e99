// Stand-in for in-app billing, which can't be had here: it does nothing, and nothing is ever bought.
package com.solsatra.android.ANMP.GloftFDHM.iab;

import android.app.Activity;

public class InAppBilling
{
	public static void init(Activity activity)
	{
	}
}
