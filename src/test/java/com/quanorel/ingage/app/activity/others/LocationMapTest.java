/*
 * Opens the location map the way callers do: through LocationMap.startMap from a plain activity,
 * then builds the screen from the recorded intent. One test covers the whole screen. It checks for
 * a single marker, an info window showing the name and the address with that name removed, a map
 * taller than 300 pixels, and back closing the screen.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The location map: the place is marked and its window shows the name and the rest of the address. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapTest {

	@Test
	public void thePlaceIsMarkedWithItsNameAndAddress() {
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		LocationMap.startMap(opener, 31.2, 121.5, "Acme", "Acme, 1 Main Road");

		LocationMap map = Robolectric.buildActivity(LocationMap.class, shadowOf(opener).getNextStartedActivity()).setup().get();

		List<Marker> markers = map.mapView.getMap().getMapScreenMarkers();
		assertEquals(1, markers.size());
		// The latitude is compared within 0.0001 because a double passed through the map model
		// need not come back exactly equal.
		assertEquals(31.2, markers.get(0).getPosition().latitude, 0.0001);
		assertEquals("Acme", ((TextView) map.mapView.findViewById(R.id.title)).getText().toString());
		// Taking the leading name "Acme" off "Acme, 1 Main Road" leaves ", 1 Main Road", comma
		// included, as the snippet.
		assertEquals(", 1 Main Road", ((TextView) map.mapView.findViewById(R.id.snippet)).getText().toString());
		assertTrue(map.mapView.getHeight() > 300);
		Touch.tap(map, map.getString(R.string.back));
		assertTrue(map.isFinishing());
	}
}
