/*
 * Checks ClipboardUtils on a fresh Robolectric clipboard. At first nothing is present and paste
 * gives an empty string rather than null; after a copy, the non-ASCII text is reported present and
 * reads back unchanged.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {
	@Test
	public void copyThenPaste() {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(ClipboardUtils.isExist(context));
		assertEquals("", ClipboardUtils.paste(context));
		ClipboardUtils.copy(context, "안녕");
		assertTrue(ClipboardUtils.isExist(context));
		assertEquals("안녕", ClipboardUtils.paste(context));
	}
}
