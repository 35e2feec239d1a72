package com.quanorel.ingage.app.activity.quickSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sign-in place, chosen on the quick sign-in map: the places around the fix are listed and the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSwitchTest.ShopNearby.class)
public class QuickSignMapSwicthTest {

	@Test
	public void placeAroundIsChosen() throws Exception {
		User user = new User();
		user.setUid("1001");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		JsonLocation here = new JsonLocation("-1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		QuickSignMapSwicth map = Robolectric.buildActivity(QuickSignMapSwicth.class, new Intent().putExtra("location", here)).setup().get();

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.2304);
		fix.setLongitude(121.4737);
		fix.setAccuracy(10);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals(2, map.locations.size());
		assertEquals("Corner Shop", map.locations.get(1).name);
		map.adapter.getView(1, null, map.locationList).performClick();
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		JsonLocation chosen = shadowOf(map).getResultIntent().getParcelableExtra("location");
		assertEquals("Corner Shop", chosen.name);
	}
}
