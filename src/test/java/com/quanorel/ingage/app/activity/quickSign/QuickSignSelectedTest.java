/*
 * Tests the account picker for quick sign-in. It is opened with a location extra and sends a
 * nearby request for page 1 at that place. It lists the accounts from the stubbed reply sorted by
 * distance. Tapping a row finishes with RESULT_OK and the account under chosen_object. The back
 * button finishes it too, tested here with an empty list.
 */
package com.quanorel.ingage.app.activity.quickSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the visited account among the nearby ones: they are fetched around the place and the tapped one is returned. */
@RunWith(RobolectricTestRunner.class)
public class QuickSignSelectedTest {

	static final String NEARBY = "/mobile/account/my-accounts.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void nearbyAccountIsChosen() throws Exception {
		server.reply(NEARBY, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":42,\"accountName\":\"Acme\",\"latitude\":31.2314,\"longitude\":121.4737},"
				+ "{\"id\":43,\"accountName\":\"Beta\",\"latitude\":31.2404,\"longitude\":121.4737}]}}");
		// Coordinates are given in microdegrees: 31230400 becomes the 31.2304 sent as latitude.
		JsonLocation here = new JsonLocation("1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		Intent intent = new Intent().putExtra("location", here);
		QuickSignSelected selected = Robolectric.buildActivity(QuickSignSelected.class, intent).setup().get();
		server.await(NEARBY);

		assertEquals("31.2304", server.request(NEARBY).param("latitude"));
		assertEquals("1", server.request(NEARBY).param("page"));
		assertEquals(2, selected.adapterItems.size());
		int distance = selected.adapterItems.get(0).distance;
		// Acme lies 0.001 degree of latitude north of here. At about 111 km per degree that is
		// about 111 m, so the 110 to 112 range allows for rounding and for the distance formula
		// used.
		assertTrue("distance " + distance, distance >= 110 && distance <= 112);

		// a row is the name over its address and distance
		TextView name = Touch.text(selected, "Acme");
		View row = name;
		// Climbs from the name text to the list's direct child, which is the whole row.
		while (row.getParent() != selected.listView) {
			row = (View) row.getParent();
		}
		// Less than three line heights keeps the row to about two lines of text.
		assertTrue(row.getHeight() < 3 * name.getLineHeight());
		Touch.tap(name);
		assertTrue(selected.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(selected).getResultCode());
		JsonElementTitle chosen = shadowOf(selected).getResultIntent().getParcelableExtra("chosen_object");
		assertEquals("Acme", chosen.name);
	}

	/** The nearby accounts are listed nearest first, whatever order they come in. */
	@Test
	public void theNearestAccountIsListedFirst() throws Exception {
		// Beta, about 1.1 km away, comes first in the reply, yet Acme, about 111 m away, must be
		// listed first.
		server.reply(NEARBY, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":43,\"accountName\":\"Beta\",\"latitude\":31.2404,\"longitude\":121.4737},"
				+ "{\"id\":42,\"accountName\":\"Acme\",\"latitude\":31.2314,\"longitude\":121.4737}]}}");
		JsonLocation here = new JsonLocation("1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		QuickSignSelected selected = Robolectric.buildActivity(QuickSignSelected.class, new Intent().putExtra("location", here)).setup().get();
		server.await(NEARBY);

		assertEquals("Acme", selected.adapterItems.get(0).name);
		assertEquals("Beta", selected.adapterItems.get(1).name);
	}

	@Test
	public void backClosesTheList() throws Exception {
		// An empty account list. The test does not wait for the request, because only back is
		// checked.
		server.reply(NEARBY, "{\"scode\":\"0\",\"body\":{\"accounts\":[]}}");
		JsonLocation here = new JsonLocation("1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		QuickSignSelected selected = Robolectric.buildActivity(QuickSignSelected.class, new Intent().putExtra("location", here)).setup().get();

		Touch.tap(selected.findViewById(R.id.back));
		assertTrue(selected.isFinishing());
	}
}
