/*
 * Opens the agent list while the stubbed server returns one smart view and two agents. The search
 * request must ask for page 1, and the first entry must hold both agents in server order. Only the
 * LIST path is awaited. The smart-view reply is stubbed beforehand, since the list loads smart
 * views first.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Agents: the list loads its smart views, then the first page of agents. */
@RunWith(RobolectricTestRunner.class)
public class AgentListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/agent/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void firstPageOfAgentsIsListed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		// Agents arrive under "agents" keyed by accountName, which the list exposes as each item's
		// name.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"agents\":[{\"id\":1,\"accountName\":\"North\"},{\"id\":2,\"accountName\":\"South\"}]}}");

		AgentList list = Robolectric.buildActivity(AgentList.class).setup().get();
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("1", call.param("page"));
		// Both agents must land in the first entry, with "North" at index 0 as the server sent
		// them.
		assertEquals(2, list.entries.get(0).items.size());
		assertEquals("North", list.entries.get(0).items.get(0).name);
	}
}
