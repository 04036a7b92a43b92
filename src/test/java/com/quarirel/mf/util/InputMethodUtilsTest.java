/*
 * Robolectric test for InputMethodUtils. It shows and hides the soft keyboard for an EditText
 * through the shadowed InputMethodManager, then shows it after a delay, which must also move focus
 * to the target field.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InputMethodUtilsTest {
	@Test
	public void showDelayedAndHideKeypad() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText first = new EditText(activity);
		EditText second = new EditText(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.addView(first);
		layout.addView(second);
		activity.setContentView(layout);
		// The shadow reports whether the soft keyboard is currently visible.
		ShadowInputMethodManager ime = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

		InputMethodUtils.showIME(activity, first);
		assertTrue(ime.isSoftInputVisible());
		InputMethodUtils.hideIME(activity, first);
		assertFalse(ime.isSoftInputVisible());

		InputMethodUtils.showDeleyIME(activity, second);
		// After 199 ms the delayed show has not run. One more millisecond reaches the 200 ms
		// delay, and then the keyboard is visible with the second field focused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
		assertFalse(ime.isSoftInputVisible());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(ime.isSoftInputVisible());
		assertTrue(second.hasFocus());
	}
}
