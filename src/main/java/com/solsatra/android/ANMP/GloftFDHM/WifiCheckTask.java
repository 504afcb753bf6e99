/*
 * When run, fetches the game's offered items, but only if Game.HasConnectivity reports 1.
 */
package com.solsatra.android.ANMP.GloftFDHM;

public class WifiCheckTask implements Runnable
{
	private final Game game;

	public WifiCheckTask(Game game)
	{
		this.game = game;
	}

	@Override
	public void run()
	{
		if (Game.HasConnectivity() == 1)
			game.fetchTapjoyItems();
	}
}
