/*
 * Closes the ad when a touch on the close button lifts.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.view.MotionEvent;
import android.view.View;

public class CloseButtonTouchListener implements View.OnTouchListener
{
	private final IGPFreemiumActivity activity;

	public CloseButtonTouchListener(IGPFreemiumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
			activity.closeAd();
		// True for every action, so the down event is consumed and the later up event is delivered
		// here.
		return true;
	}
}
