/*
 * Tests the place picker of quick sign-in, with MapSwitchTest.ShopNearby installed as a shadow.
 * The screen is opened with a starting location and a fix is simulated. The list then holds two
 * places, and clicking the second one returns it with RESULT_OK. A second test opens the screen
 * without a location and checks that Back finishes it.
 */
package com.quanorel.ingage.app.activity.quickSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.stubs.server.ServerRule;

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
		ServerRule.signIn();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// Coordinates are given in microdegrees: 31230400 is 31.2304 degrees, the same point as
		// the fix below.
		JsonLocation here = new JsonLocation("-1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		QuickSignMapSwicth map = Robolectric.buildActivity(QuickSignMapSwicth.class, new Intent().putExtra("location", here)).setup().get();

		MapSwitchTest.fixAt(31.2304, 121.4737);

		assertEquals(2, map.locations.size());
		assertEquals("Corner Shop", map.locations.get(1).name);
		// Clicks the row view that the adapter builds for position 1, not a laid-out list child,
		// so the row's own click handler picks the place.
		map.adapter.getView(1, null, map.locationList).performClick();
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		JsonLocation chosen = shadowOf(map).getResultIntent().getParcelableExtra("location");
		assertEquals("Corner Shop", chosen.name);
	}

	@Test
	public void backClosesThePlaces() throws Exception {
		ServerRule.signIn();
		// Opened with no location extra and no fix; Back must still finish the screen.
		QuickSignMapSwicth map = Robolectric.buildActivity(QuickSignMapSwicth.class, new Intent()).setup().get();

		Touch.tap(map, "Back");
		assertTrue(map.isFinishing());
	}
}
