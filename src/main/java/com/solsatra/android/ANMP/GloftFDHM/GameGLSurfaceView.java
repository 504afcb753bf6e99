/*
 * GL surface for the game. It picks a translucent 8-8-8-8 colour config or an opaque 5-6-5 one,
 * with the given depth and stencil sizes, and attaches the game renderer.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;

public class GameGLSurfaceView extends GLSurfaceView
{
	public GameGLSurfaceView(Context context, boolean translucent, int depth, int stencil)
	{
		super(context);
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setEGLConfigChooser(8, 8, 8, 8, depth, stencil);
		} else {
			setEGLConfigChooser(5, 6, 5, 0, depth, stencil);
		}
		// The context must be an Activity, or this cast throws.
		setRenderer(new GameRenderer((Activity) context));
	}

	static native void nativePause();

	/**
	 * Posts the event to the GL thread of the view held in Game.glSurfaceView; while that is null
	 * the event is dropped.
	 */
	static void staticQueueEvent(Runnable event)
	{
		GLSurfaceView view = Game.glSurfaceView;
		if (view != null)
			view.queueEvent(event);
	}
}
