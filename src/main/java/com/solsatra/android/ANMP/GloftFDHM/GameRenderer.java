/*
 * Forwards GL surface callbacks to native code and keeps the screen height in a static. Only the
 * first surface created in a process starts the engine; any later one, such as after the GL
 * context is lost, reports a recreated context instead.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.Activity;
import android.util.DisplayMetrics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer
{
	static Activity		activity;
	static int			screenHeight	= 0;
	/**
	 * It is static and never reset, so it outlives renderer instances and nativeInit runs at most
	 * once per process.
	 */
	private static boolean	contextCreated	= false;

	public GameRenderer(Activity game)
	{
		activity = game;
		DisplayMetrics metrics = new DisplayMetrics();
		game.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Starts as the display height and is replaced by the surface height on each resize.
		screenHeight = metrics.heightPixels;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		if (contextCreated) {
			Game.nativeContextRecreated();
		} else {
			contextCreated = true;
			Game.nativeInit();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		screenHeight = height;
		nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		nativeRender();
	}

	private static native void nativeResize(int width, int height);

	private static native void nativeRender();
}
