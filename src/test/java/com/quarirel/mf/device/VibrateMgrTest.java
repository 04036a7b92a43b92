/*
 * Robolectric tests checking that VibrateMgr starts and cancels the shadowed vibrator. They also
 * check that a long single duration is turned into a pattern, and that a caller's pattern and
 * repeat index are passed on unchanged.
 */
package com.quarirel.mf.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibrateMgrTest {
	private Activity activity;
	private ShadowVibrator vibrator;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void vibrateForTimeThenCancel() {
		VibrateMgr.vibrate(activity, 3000);
		assertTrue(vibrator.isVibrating());
		assertEquals(3000, vibrator.getMilliseconds());
		VibrateMgr.cancelVibration();
		assertFalse(vibrator.isVibrating());
	}

	@Test
	public void longVibrationSplitsIntoTenSecondPulses() {
		// 25000 ms becomes pulses of at most 10000 ms with zero gaps: 10000, 10000, then the
		// remaining 5000, played once because repeat is -1.
		VibrateMgr.vibrate(activity, 25000);
		assertArrayEquals(new long[]{0, 10000, 0, 10000, 0, 5000}, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void vibratePattern() {
		long[] pattern = {0, 200, 100, 300};
		// Repeat index 1 makes the vibrator loop the pattern from its second element, following
		// the Vibrator API.
		VibrateMgr.vibrate(activity, 1, pattern);
		assertArrayEquals(pattern, vibrator.getPattern());
		assertEquals(1, vibrator.getRepeat());
	}
}
