package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * An empty absolute layout; the game's main view holds it as one of its two ad layouts.
 */
public class BottomAdLayout extends AbsoluteLayout
{
	public BottomAdLayout(Context context, Game game)
	{
		super(context);
	}
}
