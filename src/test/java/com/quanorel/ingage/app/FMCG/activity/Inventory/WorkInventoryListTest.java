/*
 * Opens WorkInventoryList against stub replies for the smart views and the agent search, then
 * waits for the agent search. It checks that request's paging parameters and the parsed agent.
 * Through InventoryListTest.labelled it also checks that each figure and the update time sit after
 * their labels.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import static org.junit.Assert.assertEquals;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Work inventory, from the FMCG work menu: after the smart views, the agents to take stock at are listed, each with its stock totals after their labels. */
@RunWith(RobolectricTestRunner.class)
public class WorkInventoryListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String AGENTS = "/mobile/agent/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void agentsToTakeStockAtAreListed() throws Exception {
		// Both replies are set before the screen is built, since setup sends the screen's first
		// request.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		// The agent's inventoryNum holds the figures 5 and 20.5 that its row shows beside the
		// product number and total labels.
		server.reply(AGENTS, "{\"scode\":\"0\",\"body\":{\"agents\":[{\"id\":9,\"accountName\":\"North Trading\",\"inventoryNum\":{\"sum_productNumber\":5,\"sum_amountTotal\":\"20.5\"}}]}}");

		WorkInventoryList list = Robolectric.buildActivity(WorkInventoryList.class).setup().get();
		server.await(AGENTS);

		assertEquals("office", server.request(AGENTS).param("searchType"));
		assertEquals("1", server.request(AGENTS).param("page"));
		assertEquals(1, list.list.size());
		// The id must be read back as a long.
		assertEquals(9L, list.list.get(0).id);
		InventoryListTest.labelled(list, list.getString(R.string.product_number), Touch.text(list, "5"));
		InventoryListTest.labelled(list, list.getString(R.string.total), Touch.text(list, "20.5"));
		InventoryListTest.labelled(list, list.getString(R.string.last_updateTime), list.listView.findViewById(R.id.update_time));
	}
}
