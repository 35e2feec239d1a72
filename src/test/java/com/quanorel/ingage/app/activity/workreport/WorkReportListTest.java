/*
 * Checks that the report list, given an unread count of 2 and stubbed replies, asks for the
 * reports submitted to me through the only smart view and shows the one report returned. The info
 * request is made as well.
 */
package com.quanorel.ingage.app.activity.workreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Work reports: with unread reports the list opens on the reports submitted to me. */
@RunWith(RobolectricTestRunner.class)
public class WorkReportListTest {

	static final String INFO = "/mobile/workreport/index_n.action";
	static final String SMART_VIEWS = "/mobile/workreport/smart-views.action";
	static final String TO_ME = "/mobile/workreport/list-submitted-to-myself.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void unreadReportsOpenOnReportsSubmittedToMe() throws Exception {
		// A non-zero unread count sends the list to the to-me reports, so the count is set before
		// the activity is built.
		AppPreferences.setWorkReportCount(2);
		server.reply(INFO, "{\"scode\":\"0\",\"body\":{\"hasSubUser\":false}}");
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":3,\"name\":\"All\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(TO_ME, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"reports\":[{\"id\":61,\"type\":1,\"date\":1700049600000,"
				+ "\"plan\":\"Visit Acme\",\"content\":\"Met the buyer\",\"recipient\":1001,\"status\":1,\"createdAt\":1700049600000}]}}");

		WorkReportList list = Robolectric.buildActivity(WorkReportList.class).setup().get();
		server.await(TO_ME);

		assertNotNull(server.request(INFO));
		// The filter is 3, the id of the only smart view in the SMART_VIEWS reply.
		assertEquals("3", server.request(TO_ME).param("filter"));
		// entries.get(0) holds the loaded reports, and its single item is parsed from the TO_ME
		// reply.
		assertEquals(1, list.entries.get(0).items.size());
		assertEquals("Met the buyer", ((JsonWorkReport) list.entries.get(0).items.get(0)).content);
	}
}
