/*
 * Holds a text and, when run, puts it in the game's input field.
 */
package com.solsatra.android.ANMP.GloftFDHM;

public class SetInputTextTask implements Runnable
{
	private final String text;

	public SetInputTextTask(String text)
	{
		this.text = text;
	}

	@Override
	public void run()
	{
		Game.inputField.setText(text);
	}
}
