/*
 * Checks that each LogUtils level writes one entry under the given tag at the matching
 * android.util.Log priority, in call order, as captured by ShadowLog.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {
	@Test
	public void eachLevelUnderTag() {
		LogUtils.error("MF", "e");
		LogUtils.debug("MF", "d");
		LogUtils.info("MF", "i");
		LogUtils.verbose("MF", "v");
		LogUtils.warning("MF", "w");
		List<String> logs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MF"))
			logs.add(item.type + item.msg);
		// Each item is joined as priority number plus message, so the level and order of all five
		// calls are checked together.
		assertEquals(Arrays.asList(Log.ERROR + "e", Log.DEBUG + "d", Log.INFO + "i", Log.VERBOSE + "v", Log.WARN + "w"), logs);
	}
}
