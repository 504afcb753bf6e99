// Stand-in for the data installer, whose content server can't be had here: it hands straight on to the game.
package com.solsatra.android.ANMP.GloftFDHM.installer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFDHM.Game;

public class GameInstaller extends Activity
{
	public static boolean	sbStarted			= false;
	public static String	mPreferencesName	= "GameInstaller";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sbStarted = true;
		Intent intent = new Intent(this, Game.class);
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}
}
