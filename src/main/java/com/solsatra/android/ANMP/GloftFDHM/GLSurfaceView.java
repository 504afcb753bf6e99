/*
 * Plain subclass of the platform GL surface view that takes only a context.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;

public class GLSurfaceView extends android.opengl.GLSurfaceView
{
	public GLSurfaceView(Context context)
	{
		super(context);
	}
}
