/*
 * Plain EditText subclass that takes only a context and adds no behaviour.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.content.Context;
import android.widget.EditText;

public class InputEditText extends EditText
{
	public InputEditText(Context context)
	{
		super(context);
	}
}
