// Working replacement for the maker's utility library: the device's id.
package com.solsatra.android.ANMP.GloftFDHM.GLUtils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Needs SUtils.setContext first; a null telephony id falls back to ANDROID_ID.
 */
public class Device
{
	public static String getDeviceId()
	{
		Context context = SUtils.getContext();
		String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (id == null)
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
