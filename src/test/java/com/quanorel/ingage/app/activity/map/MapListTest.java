/*
 * Checks MapList, which lists the places passed in its intent and returns the one tapped. The
 * intent carries two JsonLocations: the current fix, with id "-1", and one nearby shop. The test
 * clicks the second row and reads the parcelable result back through the Robolectric shadow.
 */
package com.quanorel.ingage.app.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetailTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The places around a fix listed under the map (opened from the map's info window): tapping one returns it. */
@RunWith(RobolectricTestRunner.class)
public class MapListTest {

	@Test
	public void tappedPlaceIsReturned() {
		// Coordinates are integers: 31230400 here is the 31.2304 latitude of MapSwitchTest's fix
		// times 1,000,000.
		JsonLocation here = new JsonLocation("-1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		ArrayList<JsonLocation> places = new ArrayList<JsonLocation>();
		places.add(here);
		places.add(new JsonLocation("0", "Corner Shop", "Road 2", 31230600, 121473700, "Road 2"));
		// "values" is the list shown, "id" the selected id ("-1" is the current fix) and
		// "location_got" the fix itself.
		Intent intent = new Intent().putExtra("values", places).putExtra("id", "-1").putExtra("location_got", here);
		MapList list = Robolectric.buildActivity(MapList.class, intent).setup().get();

		// the title bar stands over the map and the places
		assertTrue(WorkReportDetailTest.standsBefore(list.findViewById(R.id.title), list.findViewById(R.id.location_list)));
		ListView rows = (ListView) list.findViewById(R.id.location_list);
		// getView builds row 1 (Corner Shop) outside the list, so performClick runs the row view's
		// own click listener, not the list's item click.
		rows.getAdapter().getView(1, null, rows).performClick();

		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The chosen place comes back as a parcelable under "location", with its name intact.
		JsonLocation chosen = shadowOf(list).getResultIntent().getParcelableExtra("location");
		assertEquals("Corner Shop", chosen.name);
	}
}
