/*
 * Robolectric tests that drive the static LocationMgr calls against a shadowed LocationManager.
 * They check that GPS fixes become LOCATION broadcasts with string extras, that a disabled
 * provider raises a settings dialog, and that the last fix is readable field by field. They also
 * check that proximity alerts and geocoder lookups pass their arguments through. Two custom
 * shadows cover what Robolectric does not record: ProximityShadow keeps the last proximity
 * registration in static fields, and GeocoderShadow fabricates addresses or fails on demand.
 */
package com.quarirel.mf.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registering both shadows here replaces LocationManager and Geocoder for every test in the class,
 * so shadowLm in setUp is a ProximityShadow and geocoder lookups never reach the default
 * implementation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationMgrTest.ProximityShadow.class, LocationMgrTest.GeocoderShadow.class})
public class LocationMgrTest {
	private Activity activity;
	private ShadowLocationManager shadowLm;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowLm = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	@After
	public void tearDown() {
		// Ends any GPS listening a test started, so a listener from one test cannot produce
		// broadcasts in the next.
		LocationMgr.stopGPS();
	}

	// Pushes one GPS fix through the shadow with altitude 12.5, accuracy 3 and bearing 90, then
	// drains the main looper so anything posted there runs before the asserts.
	private void fix(double lat, double lon) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lon);
		loc.setAltitude(12.5);
		loc.setAccuracy(3f);
		loc.setBearing(90f);
		shadowLm.simulateLocation(loc);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<Intent> broadcasts() {
		return shadowOf(activity.getApplication()).getBroadcastIntents();
	}

	@Test
	public void gpsFixesAreBroadcastUntilStopped() {
		// Starting twice must still leave a single listener: the one fix below has to yield
		// exactly one broadcast.
		LocationMgr.startGPS(activity);
		LocationMgr.startGPS(activity);
		fix(37.5, 127.0);
		assertEquals(1, broadcasts().size());
		Intent i = broadcasts().get(0);
		assertEquals(LocationMgr.LOCATION, i.getAction());
		// Each field arrives as a string in Java's number-to-text form, so longitude 127 reads
		// "127.0" and accuracy 3f reads "3.0".
		assertEquals("37.5", i.getStringExtra(LocationMgr.LATITUDE));
		assertEquals("127.0", i.getStringExtra(LocationMgr.LONGITUDE));
		assertEquals("12.5", i.getStringExtra(LocationMgr.ALTITUDE));
		assertEquals("3.0", i.getStringExtra(LocationMgr.ACCURACY));
		assertEquals("90.0", i.getStringExtra(LocationMgr.BEARING));
		// With GPS enabled, starting shows no settings dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// After stopping, a further fix leaves the broadcast count at one, which shows the
		// listener was removed.
		LocationMgr.stopGPS();
		fix(35.1, 129.0);
		assertEquals(1, broadcasts().size());
	}

	@Test
	public void gpsOffShowsSettingsPrompt() {
		// With the GPS provider disabled before the start, startGPS shows a dialog.
		shadowLm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		LocationMgr.startGPS(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button opens the location-source settings screen. The looper is idled so
		// the click's work runs before the started activity is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		// The dialog is shown again so the negative button is pressed on a visible dialog; that
		// button only dismisses it.
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lastFixFields() {
		// Before any fix there is no last location, so a field comes back null.
		assertNull(LocationMgr.getLastLocation(activity, LocationMgr.LATITUDE));
		fix(37.5, 127.0);
		assertEquals("37.5", LocationMgr.getLastLocation(activity, LocationMgr.LATITUDE));
		assertEquals("127.0", LocationMgr.getLastLocation(activity, LocationMgr.LONGITUDE));
		assertEquals("90.0", LocationMgr.getLastLocation(activity, LocationMgr.BEARING));
		// A key that is none of the known field names gives null rather than an exception.
		assertNull(LocationMgr.getLastLocation(activity, "speed"));
		assertEquals(37.5, LocationMgr.getLastLocationAsLocation(activity).getLatitude(), 0);
	}

	@Test
	public void proximityAlertAtThePoint() {
		// The intent is scoped to this app's package; the test then checks that its action comes
		// back inside the recorded PendingIntent.
		Intent near = new Intent("com.example.NEAR").setPackage(activity.getPackageName());
		// Arguments go longitude first, then latitude, yet the recorded registration starts with
		// latitude: 37.5,127.0 with radius 100 and expiration 60000 ms. This shows LocationMgr
		// reorders them into LocationManager's order.
		LocationMgr.setProximityAlert(activity, near, 127.0, 37.5, 100f, 60000L);
		assertEquals("37.5,127.0,100.0,60000", ProximityShadow.alert);
		// The registration must carry a broadcast PendingIntent that wraps the caller's intent.
		assertTrue(shadowOf(ProximityShadow.intent).isBroadcast());
		assertEquals("com.example.NEAR", shadowOf(ProximityShadow.intent).getSavedIntent().getAction());
	}

	@Test
	public void addressLookupOrNullWhenGeocoderFails() {
		List<Address> found = LocationMgr.getAddress(activity, 37.5, 127.0);
		// The fake geocoder returns exactly maxResults addresses, so a size of 10 shows the limit
		// LocationMgr asks for.
		assertEquals(10, found.size());
		assertEquals(127.0, found.get(0).getLongitude(), 0);
		// While offline, the thrown IOException is swallowed and getAddress returns null. The flag
		// is reset afterward because it is static and would otherwise affect later tests.
		GeocoderShadow.offline = true;
		assertNull(LocationMgr.getAddress(activity, 37.5, 127.0));
		GeocoderShadow.offline = false;
	}

	/** 로보렉트릭 위치 매니저는 근접 경보를 남기지 않으므로 등록 내용을 기록한다 */
	@Implements(LocationManager.class)
	public static class ProximityShadow extends ShadowLocationManager {
		/**
		 * Static so the test can read them after Robolectric's shadow instance handles the call;
		 * they hold only the most recent registration.
		 */
		static String alert;
		static PendingIntent intent;

		@Implementation
		protected void addProximityAlert(double latitude, double longitude, float radius, long expiration, PendingIntent pendingIntent) {
			// String concatenation prints the float radius as 100.0 and the long expiration as
			// 60000, which is the form the test compares against.
			alert = latitude + "," + longitude + "," + radius + "," + expiration;
			intent = pendingIntent;
		}
	}

	/** 지오코더 서비스 대신: 좌표마다 요청한 개수의 주소를 돌려주거나 IOException을 던진다 */
	@Implements(Geocoder.class)
	public static class GeocoderShadow {
		/**
		 * Static switch read on every lookup; when true, the lookup throws as a network failure
		 * would.
		 */
		static boolean offline;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
			if (offline)
				throw new IOException("no network");
			List<Address> list = new ArrayList<>();
			// Builds one address per requested result, each at the queried coordinates, so the
			// list size always equals maxResults.
			for (int i = 0; i < maxResults; i++) {
				Address a = new Address(Locale.KOREA);
				a.setLatitude(latitude);
				a.setLongitude(longitude);
				list.add(a);
			}
			return list;
		}
	}
}
