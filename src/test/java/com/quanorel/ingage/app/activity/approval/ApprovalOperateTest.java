/*
 * Tests refusing approval 31 on ApprovalOperate. openRefusal builds the screen with an empty
 * detail and the refuse type. One test types a reason, confirms, waits until the screen finishes
 * and checks that reject.action got applyId and content. The other taps Back and checks that
 * nothing was sent.
 */
package com.quanorel.ingage.app.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deny an approval: the operate screen sends the reason to reject.action and closes. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalOperateTest {

	static final String REJECT = "/mobile/approval-new/reject.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void denyingSendsTheReasonAndCloses() throws Exception {
		// A successful reject reply with an empty body.
		server.reply(REJECT, "{\"scode\":\"0\",\"body\":{}}");
		ApprovalOperate operate = openRefusal();
		((EditText) operate.findViewById(R.id.textarea)).setText("Too expensive");
		operate.findViewById(R.id.confirm).performClick();
		// Waits on the screen finishing rather than on the request, so the reply has been handled
		// before the checks.
		server.await(operate::isFinishing);

		StubServer.Call call = server.request(REJECT);
		assertNotNull(call);
		assertEquals("31", call.param("applyId"));
		// The typed reason is sent as content.
		assertEquals("Too expensive", call.param("content"));
		assertTrue(operate.isFinishing());
	}

	/** Back in the title bar closes the screen without sending. */
	@Test
	public void backClosesWithoutSending() throws Exception {
		ApprovalOperate operate = openRefusal();

		Touch.tap(operate, "Back");
		assertTrue(operate.isFinishing());
		// Back sends no reject request.
		assertNull(server.request(REJECT));
	}

	/** Opens the refusal form of approval 31. */
	private static ApprovalOperate openRefusal() {
		// Only the id is set; the refusal sends it as applyId.
		JsonApproval approval = new JsonApproval();
		approval.id = 31;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalOperate.class);
		intent.putExtra("approval", approval);
		// An empty detail object is enough for the refuse form to open.
		intent.putExtra("approvalDetails", new JsonApprovalDetail());
		intent.putExtra("type", ApprovalOperate.TYPE_REFUSE);
		return Robolectric.buildActivity(ApprovalOperate.class, intent).setup().get();
	}
}
