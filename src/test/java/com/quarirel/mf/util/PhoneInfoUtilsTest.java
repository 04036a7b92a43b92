/*
 * Robolectric tests for PhoneInfoUtils reading battery, operator, roaming, line number, build and
 * version info, and toggling airplane mode. setUp grants the phone-state and phone-number
 * permissions so the telephony reads are allowed.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoUtilsTest {
	private Application app;
	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
	}

	@Test
	public void batteryLevel() {
		// A sticky battery broadcast supplies the level, and getBatteryLevel reports it with a
		// percent sign: 85 becomes "85%".
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85));
		assertEquals("85%", PhoneInfoUtils.getBatteryLevel(app));
	}

	@Test
	public void operatorAndRoaming() {
		telephony.setNetworkOperatorName("SKTelecom");
		telephony.setIsNetworkRoaming(true);
		assertEquals("SKTelecom", PhoneInfoUtils.getOperatorName(app));
		assertTrue(PhoneInfoUtils.isRoaming(app));
	}

	@Test
	public void phoneNumberInLocalForm() {
		telephony.setLine1Number("0212345678");
		assertEquals("0212345678", PhoneInfoUtils.getPhoneNumber(app));
		telephony.setLine1Number("+821012345678");
		// A +82 prefix is replaced by a leading 0, so +821012345678 becomes 01012345678. Local and
		// short numbers pass through unchanged.
		assertEquals("01012345678", PhoneInfoUtils.getPhoneNumber(app));
		telephony.setLine1Number("1234");
		assertEquals("1234", PhoneInfoUtils.getPhoneNumber(app));
	}

	@Test
	public void systemInfoAndVersion() {
		String info = PhoneInfoUtils.getSystemInfo();
		// getSystemInfo joins each Build field name directly to its value with no separators,
		// starting with BOARD and ending with USER.
		assertTrue(info.startsWith("BOARD" + Build.BOARD + "BRAND" + Build.BRAND));
		assertTrue(info.endsWith("TYPE" + Build.TYPE + "USER" + Build.USER));
		// The version is read from the package's versionName, which is set here on the shadow's
		// package info.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.3";
		assertEquals("1.2.3", PhoneInfoUtils.getVersion(app));
	}

	@Test
	public void airplaneModeBroadcastsOnlyOnChange() {
		assertFalse(PhoneInfoUtils.isAirplaneModeOn(app));
		// Setting the same state twice sends only one broadcast, because the second call finds
		// nothing to change.
		PhoneInfoUtils.setAirplaneMode(app, true);
		PhoneInfoUtils.setAirplaneMode(app, true);
		assertTrue(PhoneInfoUtils.isAirplaneModeOn(app));
		// The on state is stored as 1 in Settings.Global.
		assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
		PhoneInfoUtils.setAirplaneMode(app, false);
		assertFalse(PhoneInfoUtils.isAirplaneModeOn(app));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.get(0).getAction());
		// Each change broadcast carries the new state in a "state" boolean extra.
		assertTrue(sent.get(0).getBooleanExtra("state", false));
		assertFalse(sent.get(1).getBooleanExtra("state", true));
	}
}
