/*
 * Reacts to screen and battery broadcasts. Screen off tells the game's GL view that it lost window
 * focus. A low battery pauses the native engine, and so does a battery-okay broadcast whose status
 * extra says the battery is full.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

public class OurBroadcastReceiver extends BroadcastReceiver
{
    final Game gameActivity;

    public OurBroadcastReceiver(Game game)
    {
        super();
        this.gameActivity = game;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i("GAME", "onReceive");

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            Log.i("GAME", "onReceive ACTION_SCREEN_OFF");
            Game.glSurfaceView.onWindowFocusChanged(false);
        }

        // This is a separate if rather than an else-if after the screen check; since the actions
        // differ, at most one branch runs for an intent.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW))
        {
            Log.i("GAME", "onReceive ACTION_BATTERY_LOW");
            GameGLSurfaceView.nativePause();
        }
        else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY))
        {
            // A missing status extra reads as 0, which is not full. For example, status 2
            // (charging) pauses nothing, while 5 (BATTERY_STATUS_FULL) pauses.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

            if (status == BatteryManager.BATTERY_STATUS_FULL)
            {
                Log.i("GAME", "onReceive BATTERY_STATUS_FULL");
                GameGLSurfaceView.nativePause();
            }
        }
    }
}
