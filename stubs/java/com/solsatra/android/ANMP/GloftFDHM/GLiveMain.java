// Stand-in for GLive, the maker's sign-in service, which can't be had here: nobody is ever signed in.
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.Activity;

public class GLiveMain extends Activity
{
	public static boolean launched = false;

	public static String UserName()
	{
		return null;
	}

	public static String Password()
	{
		return null;
	}
}
