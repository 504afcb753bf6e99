// Stand-in for the welcome screen's promotion pages, which can't be had here: it closes at once.
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.Activity;
import android.os.Bundle;

public class SplashScreenActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		finish();
	}
}
