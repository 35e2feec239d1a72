/*
 * Gives Geocoder a shadow that returns one market for any lookup. It opens the map screen with the
 * address extras, lets the search results render, and taps "Mark here". It expects RESULT_OK and a
 * returned location whose address is the found place's line, not the typed text.
 */
package com.quanorel.ingage.app.FMCG.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Placing an address on the map (record and lead editors open it): the places found show as cards, and the one marked is returned. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocodeSearchMapTest.MarketFound.class)
public class GeocodeSearchMapTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** The geocoder finds one market for any address. */
	@Implements(Geocoder.class)
	public static class MarketFound {
		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) {
			Address market = new Address(Locale.CHINA);
			market.setFeatureName("Willow Market");
			// This differs from the typed "Willow Rd 88", so the assertion can tell which address
			// was returned.
			market.setAddressLine(0, "88 Willow Rd");
			market.setLatitude(31.2304);
			market.setLongitude(121.4737);
			return Arrays.asList(market);
		}
	}

	@Test
	public void thePlaceMarkedIsReturned() throws Exception {
		// As GeocodeSearchMap.start sends it.
		Intent intent = new Intent().putExtra("address", "Willow Rd 88").putExtra("zipcode", "200001")
				.putExtra("province", "Shanghai").putExtra("city", "Shanghai").putExtra("region", "Huangpu");
		GeocodeSearchMap map = Robolectric.buildActivity(GeocodeSearchMap.class, intent).setup().get();
		// Runs queued main-looper work so the found place turns into a card before the tap.
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(map, "Mark here");

		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		// The result's location extra carries the marked place.
		assertEquals("88 Willow Rd", ((JsonLocation) shadowOf(map).getResultIntent().getParcelableExtra("location")).address);
	}
}
