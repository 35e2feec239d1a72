package com.quanorel.ingage.app.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Approvals: the list loads the approval index and its smart views, then the first page under the
 * first smart view; with approvals waiting for me it opens on the approvals tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListNewTest {

	static final String INDEX = "/mobile/approval-new/index.action";
	static final String SMART_VIEWS = "/mobile/approval-new/smart-views.action";
	static final String SUBORDINATES = "/mobile/approval-new/subordinates.action";
	static final String APPROVALS = "/mobile/approval-new/approvals.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	static final String PAGE = "{\"scode\":\"0\",\"body\":{\"approvals\":["
			+ "{\"id\":31,\"name\":\"Travel to Shanghai\",\"status\":1,\"time\":1000,\"applicant\":{\"id\":1001,\"name\":\"Demo\"},\"approver\":{\"id\":1002,\"name\":\"Boss\"}},"
			+ "{\"id\":32,\"name\":\"New laptop\",\"status\":2,\"time\":2000,\"applicant\":{\"id\":1001,\"name\":\"Demo\"},\"approver\":{\"id\":1002,\"name\":\"Boss\"}}],"
			+ "\"statistics\":{\"waitMeCount\":1,\"rejectCount\":0}}}";

	void serverHasOneSmartView() throws Exception {
		server.reply(INDEX, "{\"scode\":\"0\",\"body\":{\"hasSubUser\":false,\"flowCategories\":[]}}");
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":9,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
	}

	@Test
	public void theFirstPageOfTheFirstSmartViewIsListed() throws Exception {
		serverHasOneSmartView();
		server.reply(SUBORDINATES, PAGE);

		ApprovalListNew list = Robolectric.buildActivity(ApprovalListNew.class).setup().get();
		server.await(SUBORDINATES);

		assertNotNull(server.request(INDEX));
		StubServer.Call call = server.request(SUBORDINATES);
		assertNotNull(call);
		assertEquals("9", call.param("filter"));
		assertEquals("1", call.param("page"));
		assertEquals("1", call.param("advSearch"));
		assertEquals(2, list.entries.get(0).items.size());
		assertEquals("Travel to Shanghai", ((JsonApproval) list.entries.get(0).items.get(0)).name);
		assertNotNull(list.approvalInfo);
	}

	@Test
	public void approvalsWaitingForMeOpenTheApprovalsTab() throws Exception {
		AppPreferences.setApprovalCount(3);
		serverHasOneSmartView();
		server.reply(APPROVALS, PAGE);

		ApprovalListNew list = Robolectric.buildActivity(ApprovalListNew.class).setup().get();
		server.await(APPROVALS);

		StubServer.Call call = server.request(APPROVALS);
		assertNotNull(call);
		assertEquals("approval_time", call.param("sortdatafield"));
		assertNull(server.request(SUBORDINATES));
		assertEquals(2, list.entries.get(0).items.size());
	}
}
