/*
 * Checks that the dashboard list asks the stub server for its charts with type 0 and fills
 * titleList from the reply, in reply order.
 */
package com.quanorel.ingage.app.FMCG.performance;

import static org.junit.Assert.assertEquals;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FMCG dashboards: the list shows every chart the server offers. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceDashboardListTest {

	static final String LIST = "/mobile/dashboard/list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void chartsAreListed() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"charts\":[{\"id\":1,\"name\":\"Completion\",\"type\":1},{\"id\":2,\"name\":\"Visits\",\"type\":3}]}}");

		PerformanceDashboardList list = Robolectric.buildActivity(PerformanceDashboardList.class).setup().get();
		// The titles appear only once the reply has been handled, so the test waits for the first
		// one before asserting.
		server.await(() -> !list.titleList.isEmpty());

		assertEquals("0", server.request(LIST).param("type"));
		// The reply offers two charts, so exactly two titles are expected, and Completion comes
		// first as it does in the reply.
		assertEquals(2, list.titleList.size());
		assertEquals("Completion", list.titleList.get(0).name);
	}
}
