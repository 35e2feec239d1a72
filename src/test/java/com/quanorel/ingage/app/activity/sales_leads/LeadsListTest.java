/*
 * Checks that LeadsList loads a smart-view reply with one view named Mine, then requests the first
 * page of leads with belongId 11 and page 1. The two leads in the reply should fill the first
 * entry's items.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leads: the first page of the lead list comes from the server. */
@RunWith(RobolectricTestRunner.class)
public class LeadsListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/lead/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theFirstPageOfLeadsIsListed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"leads\":[{\"id\":1,\"name\":\"Ann\"},{\"id\":2,\"name\":\"Bob\"}]}}");

		LeadsList list = Robolectric.buildActivity(LeadsList.class).setup().get();
		// Blocks until the stub records the list request; the call is then null-checked before its
		// parameters are read.
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("11", call.param("belongId"));
		assertEquals("1", call.param("page"));
		// Both leads in the reply land in the first entry.
		assertEquals(2, list.entries.get(0).items.size());
	}
}
