package com.quanorel.ingage.app.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetailTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Choosing a place on the map (as the feed and expense screens open it): a fix is reverse geocoded
 * into the places around it, and the chosen one goes back; the map provider can be switched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSwitchTest.ShopNearby.class)
public class MapSwitchTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{}}");
	}

	/** The geocoder answers every fix with one shop nearby. */
	@Implements(Geocoder.class)
	public static class ShopNearby {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address shop = new Address(Locale.CHINA);
			shop.setFeatureName("Corner Shop");
			shop.setAddressLine(0, "Road 1");
			shop.setLatitude(31.2306);
			shop.setLongitude(121.4737);
			return Arrays.asList(shop);
		}
	}

	MapSwitch open() {
		Intent intent = new Intent().putExtra("id", (String) null).putExtra("location_got", (JsonLocation) null);
		return Robolectric.buildActivity(MapSwitch.class, intent).setup().get();
	}

	/** Has the location service report a network fix at latitude, longitude; the location tests of other screens use it too. */
	public static void simulateFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(10);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
	}

	/** A fix at latitude, longitude, and the main looper run for 0.6 s after it. */
	public static void fixAt(double latitude, double longitude) throws Exception {
		simulateFix(latitude, longitude);
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void placesAroundTheFixAreOfferedAndTheChosenOneReturned() throws Exception {
		MapSwitch map = open();
		fixAt(31.2304, 121.4737);

		assertEquals(2, map.locator.locations.size());
		assertEquals("-1", map.locator.locations.get(0).id);
		assertEquals("Corner Shop", map.locator.locations.get(1).name);

		// the title bar stands over the map, and its confirm returns the chosen place
		assertTrue(WorkReportDetailTest.standsBefore(map.findViewById(R.id.title), map.findViewById(R.id.map_view)));
		Touch.tap(map, "Confirm");
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		JsonLocation chosen = shadowOf(map).getResultIntent().getParcelableExtra("location");
		assertEquals(31230400, chosen.latitude);
	}

	@Test
	public void switchingToBaiduKeepsTheChoiceAndLocatesWithIt() throws Exception {
		MapSwitch map = open();
		map.findViewById(R.id.switch_button).performClick();
		map.mapDialog.findViewById(R.id.baidu_map).performClick();

		assertEquals(1, map.getSharedPreferences("select_map", Context.MODE_PRIVATE).getInt("select_map", 0));
		assertTrue(map.locator instanceof BaiduLocationProvider);
		fixAt(31.2304, 121.4737);
		assertEquals(2, map.locator.locations.size());
	}
}
