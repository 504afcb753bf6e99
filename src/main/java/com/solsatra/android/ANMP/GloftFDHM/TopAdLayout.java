/*
 * An empty absolute layout; the game's main view holds it as one of its two ad layouts.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;
import android.widget.AbsoluteLayout;

public class TopAdLayout extends AbsoluteLayout
{
	public TopAdLayout(Context context, Game game)
	{
		super(context);
	}
}
