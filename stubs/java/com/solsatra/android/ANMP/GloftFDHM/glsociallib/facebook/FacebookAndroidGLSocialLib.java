// Stand-in for Facebook sign-in, which can't be had here: it does nothing.
package com.solsatra.android.ANMP.GloftFDHM.glsociallib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FacebookAndroidGLSocialLib
{
	public FacebookAndroidGLSocialLib(Activity activity, Context context)
	{
	}

	public static void AuthorizeSSOCallback(int requestCode, int resultCode, Intent data)
	{
	}
}
