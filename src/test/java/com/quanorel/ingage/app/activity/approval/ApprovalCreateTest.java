/*
 * Walks the creation of an approval against stubbed server replies: the approval list's add
 * button, the form with its types and flows, and the approver step. fromTheList builds the list
 * and returns the intent its add button starts. toTheApproverStep picks the first type and flow,
 * waits for the flow reply, presses next, waits for to-submit and returns the approver step's
 * intent. The tests check the submitted approver and title, that copiers removed after a refused
 * submit are left out of the retry, and Back on the form and on the approver step. Each endpoint
 * is stubbed before the step that calls it.
 */
package com.quanorel.ingage.app.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Create an approval from the approval list: type, flow, its form, then the approver, and submit. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalCreateTest {

	/**
	 * Flow endpoint; its request is checked for the chosen flow id.
	 */
	static final String FLOW = "/mobile/approval-new/flow.action";
	/**
	 * Endpoint the form's next step calls before the approver step is opened.
	 */
	static final String TO_SUBMIT = "/mobile/approval-new/to-submit.action";
	/**
	 * Endpoint the approver step's confirm posts to.
	 */
	static final String SUBMIT = "/mobile/approval-new/submit.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** The approval list's add button, once the list has loaded the approval types. */
	Intent fromTheList() throws Exception {
		// The index has one type, Travel (id 4), with one flow, Business trip (id 12). The tests
		// later expect that id and name in the requests.
		server.reply("/mobile/approval-new/index.action", "{\"scode\":\"0\",\"body\":{\"hasSubUser\":false,\"flowCategories\":["
				+ "{\"id\":4,\"name\":\"Travel\",\"uploadFlag\":0,\"flows\":[{\"id\":12,\"name\":\"Business trip\"}]}]}}");
		// Empty smart views, so the list loads with no rows.
		server.reply("/mobile/approval-new/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");
		ApprovalListNew list = Robolectric.buildActivity(ApprovalListNew.class).setup().get();
		// The add button is clicked only after the smart-views request, so the list has finished
		// loading.
		server.await("/mobile/approval-new/smart-views.action");
		list.findViewById(R.id.button).performClick();
		return shadowOf(list).getNextStartedActivity();
	}

	/** Picks the first type and flow, then the form's next step, which opens the approver step. */
	Intent toTheApproverStep(ApprovalCreate create) throws Exception {
		// Flow and to-submit both reply with approver Wang (1003) and no form items, so the form
		// has nothing to fill in.
		server.reply(FLOW, "{\"scode\":\"0\",\"body\":{\"approvers\":[{\"id\":1003,\"name\":\"Wang\"}],\"itemList\":[]}}");
		server.reply(TO_SUBMIT, "{\"scode\":\"0\",\"body\":{\"approvers\":[{\"id\":1003,\"name\":\"Wang\"}],\"itemList\":[]}}");
		((LinearLayout) create.findViewById(R.id.categories_linear)).getChildAt(0).performClick();
		((LinearLayout) create.findViewById(R.id.flows_linear)).getChildAt(0).performClick();
		// Next is pressed only once the flow reply has arrived.
		server.await(FLOW);
		create.findViewById(R.id.confirm).performClick();
		server.await(TO_SUBMIT);
		// This intent opens ApprovalSelect, the approver step.
		return shadowOf(create).getNextStartedActivity();
	}

	@Test
	public void anApprovalIsSubmittedToTheChosenApprover() throws Exception {
		// A successful submit reply.
		server.reply(SUBMIT, "{\"scode\":\"0\"}");
		ApprovalCreate create = Robolectric.buildActivity(ApprovalCreate.class, fromTheList()).setup().get();

		Intent toSelect = toTheApproverStep(create);
		// The flow was requested with the chosen flow's id, 12.
		assertEquals("12", server.request(FLOW).param("flowId"));
		ApprovalSelect select = Robolectric.buildActivity(ApprovalSelect.class, toSelect).setup().get();
		// Confirm submits with the approver preset from the flow reply.
		select.findViewById(R.id.confirm).performClick();
		server.await(SUBMIT);

		StubServer.Call call = server.request(SUBMIT);
		assertNotNull(call);
		// The approver is 1003, taken from the flow reply.
		assertEquals("1003", call.param("approver"));
		// The title sent is the flow's name.
		assertEquals("Business trip", call.param("title"));
		assertTrue(select.isFinishing());
		// The approver step's OK result, fed back with no data intent, also closes the form.
		shadowOf(create).receiveResult(toSelect, Activity.RESULT_OK, null);
		assertTrue(create.isFinishing());
	}

	/** The copiers step's result, as ScheduleAndTaskMemberEditor returns it. */
	void chooseCopiers(ApprovalSelect select, ArrayList<JsonUser> copiers) {
		// The copy button opens a member picker. Its result is faked with a "members" list, as the
		// doc comment says.
		select.findViewById(R.id.copy).performClick();
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putParcelableArrayListExtra("members", copiers));
	}

	/** Copiers taken off after a refused submit are not sent with the next one. */
	@Test
	public void copiersTakenOffAfterARefusedSubmitAreNotSent() throws Exception {
		// A refused reply (scode 1), so both submits in this test are refused.
		server.reply(SUBMIT, "{\"scode\":\"1\"}");
		ApprovalCreate create = Robolectric.buildActivity(ApprovalCreate.class, fromTheList()).setup().get();
		ApprovalSelect select = Robolectric.buildActivity(ApprovalSelect.class, toTheApproverStep(create)).setup().get();
		ArrayList<JsonUser> copiers = new ArrayList<JsonUser>();
		// One copier, Li, with uid 1005.
		copiers.add(new JsonUser());
		copiers.get(0).uid = "1005";
		copiers.get(0).name = "Li";
		chooseCopiers(select, copiers);
		select.findViewById(R.id.confirm).performClick();
		server.await(SUBMIT);
		// The first submit carries the copier's uid.
		assertEquals("1005", server.request(SUBMIT).param("copyUserIds"));

		// An empty copier list takes Li off again.
		chooseCopiers(select, new ArrayList<JsonUser>());
		select.findViewById(R.id.confirm).performClick();
		// Waits until the stub server has recorded a second submit.
		server.await(() -> server.count(SUBMIT) == 2);

		assertEquals(2, server.count(SUBMIT));
		// request() returns the second submit here, since the first one carried 1005. The retry
		// has no copyUserIds parameter at all.
		assertNull(server.request(SUBMIT).param("copyUserIds"));
	}

	/** Back, in the title bar over the approval types, closes the form. */
	@Test
	public void backInTheTitleBarClosesTheForm() throws Exception {
		ApprovalCreate create = Robolectric.buildActivity(ApprovalCreate.class, fromTheList()).setup().get();

		// Back in the title bar, found by its text.
		Touch.tap(create, "Back");
		assertTrue(create.isFinishing());
	}

	/** The approver step's title bar Back returns to the form without submitting. */
	@Test
	public void backLeavesTheApproverStep() throws Exception {
		ApprovalCreate create = Robolectric.buildActivity(ApprovalCreate.class, fromTheList()).setup().get();
		ApprovalSelect select = Robolectric.buildActivity(ApprovalSelect.class, toTheApproverStep(create)).setup().get();

		Touch.tap(select, "Back");
		assertTrue(select.isFinishing());
		// No submit request was ever recorded.
		assertNull(server.request(SUBMIT));
	}
}
