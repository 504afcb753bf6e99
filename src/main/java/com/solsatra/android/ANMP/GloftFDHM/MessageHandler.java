/*
 * Only the message code crosses threads; the rest of each request is read from Game's statics,
 * which are the length limit and password flag for input, or the four alert texts. Those statics
 * must therefore be set before the message is sent. Each request becomes a Runnable on the UI
 * thread, so view work never runs on the handler's own thread.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

// Takes the engine's requests on a looper of its own and does their view work on the UI thread.
public class MessageHandler extends Handler
{
	private final Game game;

	public MessageHandler(Game game)
	{
		// startLooper runs as the argument to super(), so the thread and its looper exist before
		// the Handler binds to them.
		super(startLooper());
		this.game = game;
	}

	private static Looper startLooper()
	{
		HandlerThread thread = new HandlerThread("MessageHandler");
		thread.start();
		return thread.getLooper();
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Copied into a final local because the Looper recycles msg after handleMessage returns,
		// and the Runnable runs later.
		final int what = msg.what;
		game.runOnUiThread(new Runnable() {
			public void run() {
				switch (what) {
				case Game.MSG_OPEN_INPUT:
					// The filter also caps text set in code: with a limit of 6, setting a
					// ten-character text keeps its first six characters.
					Game.inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Game.inputMaxLength) });
					Game.inputField.setInputType(Game.inputIsPassword
							? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
							: InputType.TYPE_CLASS_TEXT);
					Game.inputField.setVisibility(View.VISIBLE);
					Game.inputField.requestFocus();
					Game.inputMethodManager.showSoftInput(Game.inputField, 0);
					break;
				case Game.MSG_HIDE_INPUT:
					Game.inputMethodManager.hideSoftInputFromWindow(Game.inputField.getWindowToken(), 0);
					Game.inputField.setVisibility(View.GONE);
					break;
				case Game.MSG_ALERT:
					// Both buttons have null listeners, so either button only dismisses the
					// dialog.
					Game.alertDialog = new AlertDialog.Builder(game)
							.setTitle(Game.alertTitle)
							.setMessage(Game.alertMessage)
							.setPositiveButton(Game.alertPositiveText, null)
							.setNegativeButton(Game.alertNegativeText, null)
							.create();
					Game.alertDialog.show();
					break;
				}
			}
		});
	}
}
