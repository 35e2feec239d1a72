/*
 * Drives the visit preparation screen from start to finish under Robolectric against a stubbed
 * server. Opening the screen for store 42 must send its object type and id to READY, whose reply
 * lists two visit types. The start button must launch MapSwitch. Passing a place back as
 * MapSwitch's result must launch VisitMain with the first type and that place, and the preparation
 * screen must then finish. Before the screen opens, the shared VisitRecordDatabase singleton is
 * cleared and the shadow LocationManager's network provider is switched on.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Preparing a planned store visit (from the visit plan row): the store's visit types load, and starting picks the place, then opens the visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitPrepareTest {

	static final String READY = "/mobile/visit/ready.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void visitStartsWithTheFirstTypeAtThePlaceChosen() throws Exception {
		// Drops the static database instance so that state left by an earlier test in the same JVM
		// is not reused here.
		VisitRecordDatabase.instance = null;
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Turns on the network provider in the shadow location manager before the screen opens;
		// the test then expects the start button to go on to MapSwitch.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Two visit types in server order, ids 4 and 5. The visit started later must carry 4, the
		// first one.
		server.reply(READY, "{\"scode\":\"0\",\"body\":{\"visitTypeList\":[{\"id\":4,\"typeName\":\"Routine\"},{\"id\":5,\"typeName\":\"Audit\"}]}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		store.name = "Corner Shop";
		store.isSelected = true;

		// setup() takes the activity through create, start and resume, so the READY request it
		// makes while opening can be awaited next.
		VisitPrepare prepare = Robolectric.buildActivity(VisitPrepare.class, new Intent().putExtra("object", store)).setup().get();
		server.await(READY);
		assertEquals("67", server.request(READY).param("objectType"));
		assertEquals("42", server.request(READY).param("objectId"));

		prepare.findViewById(R.id.start_visit).performClick();
		// getNextStartedActivity removes the intent it returns, so the later call sees only what
		// starts after the map result.
		Intent map = shadowOf(prepare).getNextStartedActivity();
		assertEquals(MapSwitch.class.getName(), map.getComponent().getClassName());
		JsonLocation place = new JsonLocation("-1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		// Fakes MapSwitch returning RESULT_OK with the chosen place under the "location" extra.
		shadowOf(prepare).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("location", place));

		Intent visit = shadowOf(prepare).getNextStartedActivity();
		assertEquals(VisitMain.class.getName(), visit.getComponent().getClassName());
		// 4 is the id of the first type in the READY reply. A missing extra would read as the
		// default 0.
		assertEquals(4L, visit.getLongExtra("type", 0));
		assertEquals("Here", ((JsonLocation) visit.getParcelableExtra("location")).name);
		// The screen closes itself once it has opened the visit.
		assertTrue(prepare.isFinishing());
	}
}
