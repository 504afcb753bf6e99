/*
 * Pauses the native engine when a call rings or is taken, but not when the call state is idle.
 * Each of those state changes pauses again, so ringing followed by off-hook pauses twice.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStateHandler extends PhoneStateListener
{
	public PhoneStateHandler(Game game)
	{
		super();
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
			Log.i("GAME", "onCallStateChanged " + state);
			GameGLSurfaceView.nativePause();
		}
	}
}
