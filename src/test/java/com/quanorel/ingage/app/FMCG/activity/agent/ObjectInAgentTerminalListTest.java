/*
 * Opens the list of stores under agent 9 while the stubbed server returns two terminals. The
 * search-child request must carry the agent id and page 1. Both stores must reach the items in
 * server order. After the main looper idles, the list view must have a positive height and at
 * least one child row.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An agent's stores, opened from the agent's page: the first page of stores under that agent is listed and shown. */
@RunWith(RobolectricTestRunner.class)
public class ObjectInAgentTerminalListTest {

	static final String CHILDREN = "/mobile/terminal/search-child.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void agentsStoresAreListed() throws Exception {
		// Terminals arrive under "terminals" keyed by accountName, which the list shows as each
		// item's name.
		server.reply(CHILDREN, "{\"scode\":\"0\",\"body\":{\"terminals\":[{\"id\":42,\"accountName\":\"Corner Shop\"},{\"id\":43,\"accountName\":\"Kiosk\"}]}}");
		JsonTerminal agent = new JsonTerminal();
		agent.id = 9;
		agent.name = "North Trading";

		ObjectInAgentTerminalList list = Robolectric.buildActivity(ObjectInAgentTerminalList.class, new Intent().putExtra("object", agent)).setup().get();
		server.await(CHILDREN);

		// The agent's id becomes the agentId parameter, so the search is scoped to that agent.
		assertEquals("9", server.request(CHILDREN).param("agentId"));
		assertEquals("1", server.request(CHILDREN).param("page"));
		assertEquals(2, list.items.size());
		assertEquals("Corner Shop", list.items.get(0).name);
		// Runs pending main-thread work first, so the layout and row creation posted by the list
		// have happened before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Height and child count together show the rows are actually laid out, not only held in
		// items.
		assertTrue(list.listView.getHeight() > 0 && list.listView.getChildCount() > 0);
	}
}
