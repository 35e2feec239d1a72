/*
 * Opens the terminal list while the stubbed server returns one smart view and two terminals. The
 * search request must ask for page 1, and the first entry must hold both terminals in server
 * order. Only LIST is awaited, but the smart-view reply is stubbed first because the list loads it
 * before searching.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Terminals: the list loads its smart views, then the first page of terminals. */
@RunWith(RobolectricTestRunner.class)
public class TerMinalListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/terminal/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void firstPageOfTerminalsIsListed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		// Terminals arrive under "terminals" keyed by accountName, which becomes each item's name.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"terminals\":[{\"id\":1,\"accountName\":\"North\"},{\"id\":2,\"accountName\":\"South\"}]}}");

		TerMinalList list = Robolectric.buildActivity(TerMinalList.class).setup().get();
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		// A freshly opened list asks for page 1.
		assertEquals("1", call.param("page"));
		assertEquals(2, list.entries.get(0).items.size());
		// "North" is first, so the list keeps the server's order.
		assertEquals("North", list.entries.get(0).items.get(0).name);
	}
}
