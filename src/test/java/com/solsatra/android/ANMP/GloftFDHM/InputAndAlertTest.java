/*
 * Tests the text input and the alert that Game drives through MessageHandler. Each request passes
 * through the handler's own thread and then the UI thread, so the checks poll with Launcher.until,
 * which idles the main looper until the view changes.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputAndAlertTest
{
	@Test
	public void inputOpensTakesTextAndHandsItToTheEngine()
	{
		Launcher.launch();
		// With a length of 0 the field never becomes visible; until returns false after its full
		// wait.
		Game.OpenInput(0, 0);
		assertFalse(Launcher.until(() -> Game.inputField.getVisibility() == View.VISIBLE));

		// Length 6 with flag 1 opens a focused password field with the keyboard shown and a
		// six-character filter.
		Game.OpenInput(6, 1);
		assertTrue(Launcher.until(() -> Game.inputField.getVisibility() == View.VISIBLE));
		assertTrue(Game.inputField.hasFocus());
		assertTrue(shadowOf(Game.inputMethodManager).isSoftInputVisible());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, Game.inputField.getInputType());
		assertEquals(6, ((InputFilter.LengthFilter) Game.inputField.getFilters()[0]).getMax());

		// The length filter cuts the set text: ten characters become the first six.
		Game.SetInputText("player one");
		assertEquals("player", Game.inputField.getText().toString());

		// Done goes through EditorActionListener, so the engine receives the text and the field
		// and keyboard are hidden.
		Game.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(Launcher.engineSaid("nativeOnEditorEnd(player)"));
		assertTrue(Launcher.until(() -> Game.inputField.getVisibility() == View.GONE));
		assertFalse(shadowOf(Game.inputMethodManager).isSoftInputVisible());

		// Reopening with flag 0 switches back to plain text, and HideInput hides the field again.
		Game.OpenInput(6, 0);
		assertTrue(Launcher.until(() -> Game.inputField.getInputType() == InputType.TYPE_CLASS_TEXT));
		Game.HideInput();
		assertTrue(Launcher.until(() -> Game.inputField.getVisibility() == View.GONE));
	}

	@Test
	public void alertShowsItsTextsAndEitherButtonClosesIt()
	{
		ActivityController<Game> controller = Launcher.launch();
		// The alert is shown once for each button to check that either button closes it.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			Game.triggerAlert("Title", "Message", "Yes", "No");
			// alertDialog is only set after the request reaches the UI thread, so it is polled.
			assertTrue(Launcher.until(() -> Game.alertDialog != null && Game.alertDialog.isShowing()));
			AlertDialog dialog = (AlertDialog) Game.alertDialog;
			ShadowAlertDialog shadow = shadowOf(dialog);
			assertEquals("Title", shadow.getTitle().toString());
			assertEquals("Message", shadow.getMessage().toString());
			assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			dialog.getButton(button).performClick();
			// Idling runs the dismiss that the button click posted.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			// Cleared so that the next round waits for the new dialog and not this one.
			Game.alertDialog = null;
		}

		controller.pause().stop().destroy();
		// Clears earlier dialogs, so getLatestDialog below can show that no dialog was made after
		// destroy.
		ShadowDialog.reset();
		Game.triggerAlert("Title", "Message", "Yes", "No");
		assertFalse(Launcher.until(() -> Game.alertDialog != null));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
