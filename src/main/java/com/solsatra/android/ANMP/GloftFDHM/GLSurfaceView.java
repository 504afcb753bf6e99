package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;

public class GLSurfaceView extends android.opengl.GLSurfaceView
{
	public GLSurfaceView(Context context)
	{
		super(context);
	}

	// Pauses the GL thread.
	public void a()
	{
		onPause();
	}

	// Resumes the GL thread.
	public void b()
	{
		onResume();
	}
}
