/*
 * Ends text entry when the keyboard reports Done or Enter is pressed down: the text goes to the
 * engine, then the input field is hidden.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener
{
	public EditorActionListener(Game game)
	{
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		// The event is null for keyboard actions such as Done, so it is checked before its key
		// code is read.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			Game.nativeOnEditorEnd(view.getText().toString());
			Game.HideInput();
			return true;
		}
		// False leaves every other action to the default handling.
		return false;
	}
}
