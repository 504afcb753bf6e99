// Working replacement for the maker's utility library: the context and its shared preferences.
package com.solsatra.android.ANMP.GloftFDHM.GLUtils;

import android.content.Context;

public class SUtils
{
	private static Context context;

	public static void setContext(Context c)
	{
		context = c;
	}

	public static Context getContext()
	{
		return context;
	}

	// Answers the literal "" when the key is missing.
	public static String getPreferenceString(String key, String prefsName)
	{
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
	}
}
