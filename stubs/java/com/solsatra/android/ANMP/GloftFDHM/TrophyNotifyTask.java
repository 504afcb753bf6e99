// Stand-in for the task that sends a trophy to GLive, which can't be had here: it only logs the trophy.
package com.solsatra.android.ANMP.GloftFDHM;

import android.util.Log;

public class TrophyNotifyTask implements Runnable
{
	private final int trophyId;

	public TrophyNotifyTask(Game game, int trophyId)
	{
		this.trophyId = trophyId;
	}

	@Override
	public void run()
	{
		Log.i("GLive", "trophy " + trophyId);
	}
}
