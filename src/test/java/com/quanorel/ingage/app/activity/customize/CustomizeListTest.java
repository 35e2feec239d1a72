/*
 * Tests CustomizeList opened from the menu with object id 1001. The screen loads smart views, then
 * searches records with belongId 1001 and groups them into entries. The add button then asks the
 * server for the object's entity types and, with a single type in the reply, starts
 * CustomizeCreate.
 */
package com.quanorel.ingage.app.activity.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.R;

import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Custom objects: the menu's object opens the list of its records, fetched for that object; its add button the create screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/customize/adv-search.action";
	static final String TYPES = "/mobile/customize/entity-types.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theRecordsOfTheChosenObjectAreListed() throws Exception {
		// One smart view named All with an empty condition list, and a list reply holding two
		// records.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":4,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":1,\"name\":\"Site A\"},{\"id\":2,\"name\":\"Site B\"}]}}");

		CustomizeList list = Robolectric.buildActivity(CustomizeList.class,
				new Intent().putExtra("id", 1001L).putExtra("customizemain_title", "Sites")).setup().get();
		server.await(LIST);

		// The recorded call keeps the parameters of the last LIST request, checked here for the
		// object id.
		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("1001", call.param("belongId"));
		// Both records of the reply land in the first entry's items.
		assertEquals(2, list.entries.get(0).items.size());
		// the add button asks the object's types and opens the create screen with the only one
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"entityTypes\":[{\"id\":5,\"typeName\":\"Outlet\"}]}}");
		list.findViewById(R.id.button).performClick();
		// peekNextStartedActivity leaves the intent in place for getNextStartedActivity two lines
		// below.
		server.await(() -> shadowOf(list).peekNextStartedActivity() != null);
		assertEquals("1001", server.request(TYPES).param("belongId"));
		assertEquals(CustomizeCreate.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
