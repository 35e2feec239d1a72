/*
 * Tests the campaign list screen against replies registered on the ServerRule. The first test
 * registers the smart-view and advanced-search replies, enables creation in the preferences and
 * builds the activity. It then waits for the search call and checks its parameters, the parsed
 * rows, the status names handed to the first entry's adapter and the screen that the add button
 * starts. The second test parses the same PAGE reply straight into a JsonObjectList. Replies must
 * be registered before the activity is built, because setup issues the calls.
 */
package com.quanorel.ingage.app.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Campaigns: the list loads the campaign smart views, then the first page of campaigns through
 * the campaign advanced search, with the status names the rows show; the add button opens the create screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectMarketTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/campaign/adv-search.action";

	/**
	 * Two campaigns and three status names; only the third name carries specialFlg 42, so parsing
	 * keeps three names but two filter values.
	 */
	static final String PAGE = "{\"scode\":\"0\",\"body\":{"
			+ "\"campaigns\":[{\"id\":81,\"name\":\"Spring fair\",\"status\":1},{\"id\":82,\"name\":\"Webinar\",\"status\":2}],"
			+ "\"statusNames\":[{\"name\":\"Planned\",\"value\":1,\"specialFlg\":0},"
			+ "{\"name\":\"Running\",\"value\":2,\"specialFlg\":0},{\"name\":\"Closed\",\"value\":3,\"specialFlg\":42}]}}";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theFirstPageOfCampaignsIsListed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":6,\"name\":\"All campaigns\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, PAGE);

		// Committed before the activity is built, so the flag is already stored when setup runs;
		// the key is the literal prefix joined with JsonMenuItem.CREATEABLE.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001campaign" + JsonMenuItem.CREATEABLE, true).commit();
		ObjectMarket list = Robolectric.buildActivity(ObjectMarket.class).setup().get();
		// Blocks until the search call arrives, so the assertions below see the smart-view call as
		// well.
		server.await(LIST);

		assertNotNull(server.request(SMART_VIEWS));
		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		// The filter is the id of the only smart view stubbed, 6, and the page is 1 for the first
		// page.
		assertEquals("6", call.param("filter"));
		assertEquals("1", call.param("page"));
		assertEquals(2, list.entries.get(0).items.size());
		assertEquals("Spring fair", ((JsonMarket) list.entries.get(0).items.get(0)).name);
		// The status names parsed from PAGE must reach the adapter of the first entry, not only
		// the parsed list.
		assertEquals(false, ((MarketListAdapter) list.entries.get(0).adapter).statusNames.isEmpty());
		// the add button opens the campaign create screen
		list.findViewById(R.id.button).performClick();
		assertEquals(ObjectMarketCreate.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	/** Statuses flagged 42 or 45 are kept as names but are not offered as filter values. */
	@Test
	public void closedStatusesAreNotOfferedAsFilterValues() throws Exception {
		JsonObjectList campaigns = new JsonObjectList();
		campaigns.setJson(new JSONObject(PAGE));

		assertEquals(2, campaigns.getList().size());
		// Three names are kept, yet the one flagged 42 is left out of the values: 3 names, 2
		// values.
		assertEquals(3, campaigns.statusNames.size());
		assertEquals(2, campaigns.statusValue.size());
	}
}
