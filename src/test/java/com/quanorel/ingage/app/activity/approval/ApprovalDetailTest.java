/*
 * Opens approval 31 as an approval row does, with stubbed detail and comment replies. open()
 * builds the detail and waits for its request. The tests check the loaded fields, a process with
 * no apply entry, approving through the operate screen with the preset next approver, and the
 * process screen's rows, profile link and Back, including a countersign whose signer has no user.
 * setUp stubs the default detail; tests that need another reply stub it again before calling open,
 * and the later stub is the one served.
 */
package com.quanorel.ingage.app.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Approval detail, as an approval row opens it: load, approve, see its process and status. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalDetailTest {

	static final String DETAIL = "/mobile/approval-new/new-detail.action";
	static final String APPROVE = "/mobile/approval-new/approve.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// The detail also requests its comment list; this reply is empty, with the current user as
		// item owner.
		server.reply("/mobile/comment/list.action", "{\"scode\":\"0\",\"body\":{\"isItemOwner\":true,\"bestAnswer\":false,\"comments\":[]}}");
		// Default detail: status 1, flow Travel, one approver Wang (1003). The process has Li's
		// apply, Demo's pending approval (result -1) and one flow step still to come, Finance.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"status\":1,\"flowName\":\"Travel\",\"approvers\":[{\"id\":1003,\"name\":\"Wang\"}],"
				+ "\"processList\":{\"apply\":{\"createdBy\":{\"id\":1002,\"name\":\"Li\"},\"createdAt\":1000},"
				+ "\"approvals\":[{\"approvalUser\":{\"id\":1001,\"name\":\"Demo\"},\"result\":-1,\"createdAt\":2000}],"
				+ "\"flowSteps\":[{\"name\":\"Finance\"}]}}}");
	}

	/** Opens approval 31, waiting for me, with the extra an approval row gives. */
	ApprovalDetail open() throws Exception {
		// The row's approver is Demo (1001). That name appears in the status text "Waiting for
		// Demo to approve" that the tests tap and check.
		JsonApproval approval = new JsonApproval();
		approval.id = 31;
		approval.name = "Travel to Shanghai";
		approval.approver = new JsonUser();
		approval.approver.uid = "1001";
		approval.approver.name = "Demo";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetail.class);
		intent.putExtra("approval", approval);
		ApprovalDetail detail = Robolectric.buildActivity(ApprovalDetail.class, intent).setup().get();
		// Tests read the screen only after the detail reply arrives.
		server.await(DETAIL);
		return detail;
	}

	@Test
	public void theApprovalIsLoadedAndShown() throws Exception {
		ApprovalDetail detail = open();

		// The approval's id 31 is sent as applyId.
		assertEquals("31", server.request(DETAIL).param("applyId"));
		// The flow name is shown in innerView, the body under the title bar.
		assertEquals("Travel", ((TextView) detail.innerView.findViewById(R.id.tv_flow_name)).getText().toString());
		// The one approver from the reply.
		assertEquals(1, detail.detail.approvers.size());
		// The title bar's back icon closes the detail.
		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}

	/** A detail whose process holds no apply entry is shown all the same. */
	@Test
	public void anApprovalWithoutAnApplyEntryIsShown() throws Exception {
		// No apply, no approvers and no approvals in this process.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"status\":1,\"flowName\":\"Travel\",\"processList\":{\"approvals\":[]}}}");
		ApprovalDetail detail = open();

		// The status is still built, using the row's approver Demo.
		assertEquals("Waiting for Demo to approve", ((TextView) detail.innerView.findViewById(R.id.approval_status)).getText().toString());
	}

	@Test
	public void theApproverAgreesAndTheNextApproverIsSent() throws Exception {
		// A successful approve reply.
		server.reply(APPROVE, "{\"scode\":\"0\"}");
		ApprovalDetail detail = open();

		// Accepting opens ApprovalOperate rather than sending the approval at once.
		detail.acceptView.findViewById(R.id.btn_accept).performClick();
		Intent toOperate = shadowOf(detail).getNextStartedActivity();
		ApprovalOperate operate = Robolectric.buildActivity(ApprovalOperate.class, toOperate).setup().get();
		// The next approver's row, preset to the only candidate, opens the picker of candidates.
		Touch.tap(operate, "Wang");
		// Tapping the preset approver's row opens ColleagueSelect, which is left unanswered here.
		assertEquals(ColleagueSelect.class.getName(), shadowOf(operate).getNextStartedActivity().getComponent().getClassName());
		// Confirming without picking keeps the preset approver, Wang.
		operate.findViewById(R.id.confirm).performClick();
		server.await(APPROVE);

		StubServer.Call call = server.request(APPROVE);
		assertNotNull(call);
		assertEquals("31", call.param("applyId"));
		// The next approver sent is Wang's id, 1003.
		assertEquals("1003", call.param("approver"));
		assertTrue(operate.isFinishing());
		// Feeding the operate screen's result back closes the detail, with isUpdated set in its
		// own result.
		shadowOf(detail).receiveResult(toOperate, Activity.RESULT_OK, shadowOf(operate).getResultIntent());
		assertTrue(detail.isFinishing());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isUpdated", false));
	}

	@Test
	public void theProcessListsEachStepWithItsStatus() throws Exception {
		ApprovalDetail detail = open();

		// Tapping the status text opens the process screen.
		Touch.tap(detail, "Waiting for Demo to approve");
		ApprovalProcess process = Robolectric.buildActivity(ApprovalProcess.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();

		LinearLayout steps = (LinearLayout) process.findViewById(R.id.process);
		// One row per approval entry plus one per remaining flow step: Demo's approval and
		// Finance. Li's apply adds no row here.
		assertEquals(2, steps.getChildCount());
		// The first row's user name begins with the approver, Demo.
		assertTrue(((TextView) steps.getChildAt(0).findViewById(R.id.user_name)).getText().toString().startsWith("Demo"));
		// The step's name, Finance, is shown at the start of the row's time view.
		assertTrue(((TextView) steps.getChildAt(1).findViewById(R.id.time)).getText().toString().startsWith("Finance"));
		// The approver's picture opens the approver's profile; Back closes the process.
		Touch.tap(steps.getChildAt(0).findViewById(R.id.icon));
		// The approver's picture opens ProfileHomePage.
		assertEquals(ProfileHomePage.class.getName(), shadowOf(process).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(process, "Back");
		assertTrue(process.isFinishing());
	}

	/** A countersign step with a signer whose user is missing is listed with the steps after it. */
	@Test
	public void theProcessListsTheStepsAfterACountersignWithAMissingSigner() throws Exception {
		// Wang's approval is a countersign with two signers. The first signer has no
		// signApprovalUser; Demo's approval and the Finance step come after it.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"status\":1,\"flowName\":\"Travel\","
				+ "\"processList\":{\"apply\":{\"createdBy\":{\"id\":1002,\"name\":\"Li\"},\"createdAt\":1000},"
				+ "\"approvals\":[{\"approvalUser\":{\"id\":1003,\"name\":\"Wang\"},\"result\":1,\"createdAt\":1500,"
				+ "\"signApprovals\":[{\"result\":1,\"opinion\":\"\"},{\"signApprovalUser\":{\"id\":1004,\"name\":\"Zhao\"},\"result\":1,\"opinion\":\"Fine\"}]},"
				+ "{\"approvalUser\":{\"id\":1001,\"name\":\"Demo\"},\"result\":-1,\"createdAt\":2000}],"
				+ "\"flowSteps\":[{\"name\":\"Finance\"}]}}}");
		ApprovalDetail detail = open();

		Touch.tap(detail, "Waiting for Demo to approve");
		ApprovalProcess process = Robolectric.buildActivity(ApprovalProcess.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();

		LinearLayout steps = (LinearLayout) process.findViewById(R.id.process);
		// Three rows: Wang, Demo and Finance. The signer with no user does not stop the rows after
		// it.
		assertEquals(3, steps.getChildCount());
		// The last row is still the Finance step.
		assertTrue(((TextView) steps.getChildAt(2).findViewById(R.id.time)).getText().toString().startsWith("Finance"));
	}
}
