package com.solsatra.android.ANMP.GloftFDHM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

        if (intent.getAction().equals("android.intent.action.SCREEN_OFF"))
        {
            Log.i("GAME", "onReceive ACTION_SCREEN_OFF");
            Game.glSurfaceView.onWindowFocusChanged(false);
        }

        if (intent.getAction().equals("android.intent.action.BATTERY_LOW"))
        {
            Log.i("GAME", "onReceive ACTION_BATTERY_LOW");
            GameGLSurfaceView.nativePause();
        }
        else if (intent.getAction().equals("android.intent.action.BATTERY_OKAY"))
        {
            int status = intent.getIntExtra("status", 0);

            if (status == 5)
            {
                Log.i("GAME", "onReceive BATTERY_STATUS_FULL");
                GameGLSurfaceView.nativePause();
            }
        }
    }
}
