/*
 * Checks PreferenceUtils. getInstance returns one shared object, and string values set under a key
 * read back through it. Missing keys give null or the supplied default, removing one key leaves
 * the others, and initShareValue clears everything.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {
	@Test
	public void setGetRemoveAndClear() {
		Context context = RuntimeEnvironment.getApplication();
		PreferenceUtils pref = PreferenceUtils.getInstance(context);
		assertSame(pref, PreferenceUtils.getInstance(context));
		pref.setShareValue("id", "kim");
		pref.setShareValue("name", "lee");
		assertEquals("kim", PreferenceUtils.getInstance(context).getShareValue("id"));
		assertEquals("kim", pref.getShareValue("id", "def"));

		pref.removeSharedValue("id");
		assertNull(pref.getShareValue("id"));
		assertEquals("def", pref.getShareValue("id", "def"));
		assertEquals("lee", pref.getShareValue("name"));

		// initShareValue wipes every key, so name, which survived the removal above, now reads as
		// null.
		pref.initShareValue();
		assertNull(pref.getShareValue("name"));
	}
}
