/*
 * Checks that the visit list merges a visit saved in the local VisitRecordDatabase with the
 * server's search results and puts the local one first. The database singleton is reset before
 * each test. A record with id 42 is saved for today, and the server returns one record with id 1.
 * The first entry must therefore hold two items, with 42 at index 0.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertEquals;


import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Visits: the record list puts the visit still running on this device before the server's. */
@RunWith(RobolectricTestRunner.class)
public class VisitStoreListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/visit/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() {
		// Clears the static instance so that a record saved by another test cannot appear in this
		// list.
		VisitRecordDatabase.instance = null;
	}

	@Test
	public void runningVisitComesFirst() throws Exception {
		// The first argument, 42, is the record id the assertion later finds at the top. The date
		// is today's, formatted by the app's own formatter.
		VisitRecordDatabase.getInstance(RuntimeEnvironment.getApplication()).save(42L, 7L, "Corner Shop",
				new JsonVisitEntityList(), "{}", "{}", DateTimeFormatter.formatDate(System.currentTimeMillis()), 2);
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		// The server's only record has id 1, so an item with id 42 can only have come from the
		// local database.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":1,\"accountId\":9,\"accountName\":\"North\",\"createdBy\":{\"id\":1001,\"name\":\"Demo\"}}]}}");

		VisitStoreList list = Robolectric.buildActivity(VisitStoreList.class).setup().get();
		server.await(LIST);

		// Two items: the local visit followed by the server's one.
		assertEquals(2, list.entries.get(0).items.size());
		assertEquals(42L, ((JsonVisitRecord) list.entries.get(0).items.get(0)).recordId);
	}
}
