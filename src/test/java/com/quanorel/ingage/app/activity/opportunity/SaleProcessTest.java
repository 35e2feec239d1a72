/*
 * Drives the sales stage screen, built from a parsed opportunity detail and a title. Each test
 * registers a reply, starts the screen, taps rows by their shown text and reads the request sent.
 * The first two tests cover the update-process request, whose checked step ids and win rate come
 * from the ticked steps; the second also rebuilds the screen before saving. The last test covers
 * the Lost row, which offers reasons and sends the chosen reason's value to the lose path.
 */
package com.quanorel.ingage.app.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.NameValue;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opportunity stages: ticking a step of the next stage moves the opportunity there and saves it. */
@RunWith(RobolectricTestRunner.class)
public class SaleProcessTest {

	static final String UPDATE = "/mobile/opportunity/update-process.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aTickedStepMovesTheOpportunityToItsStage() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		JsonOpportunityDetail detail = new JsonOpportunityDetail();
		// Contact's Call step starts checked and Offer's Quote step unchecked; saleStageId is then
		// set to 1, matching the Contact stage's id.
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"opportunityId\":9,\"stages\":["
				+ "{\"id\":1,\"stageName\":\"Contact\",\"order\":1,\"percent\":30,\"activitys\":[{\"id\":11,\"activityName\":\"Call\",\"percent\":30,\"checked\":1}]},"
				+ "{\"id\":2,\"stageName\":\"Offer\",\"order\":2,\"percent\":60,\"activitys\":[{\"id\":21,\"activityName\":\"Quote\",\"percent\":30}]}]}}"));
		detail.saleStageId = 1;
		SaleProcess process = Robolectric.buildActivity(SaleProcess.class,
				new Intent().putExtra("detail", detail).putExtra("title", "Stage")).setup().get();

		ViewGroup stages = (ViewGroup) process.findViewById(R.id.stage_layout);
		Touch.tap(stages.getChildAt(1).findViewById(R.id.name)); // opens the Offer stage
		// The row text joins the step name with its percent in brackets, here Quote and 30.
		Touch.tap(process, "Quote(30%)");
		Touch.tap(process, "Save");
		// Up to 100 rounds of 20 ms, about two seconds, give the request time to be recorded
		// before await checks that the screen is finishing.
		for (int i = 0; i < 100 && server.request(UPDATE) == null; i++) {
			Thread.sleep(20);
		}
		server.await(process::isFinishing);

		StubServer.Call call = server.request(UPDATE);
		assertEquals("9", call.param("opportunityId"));
		assertEquals("2", call.param("stageId"));
		// The ids keep stage order, the already checked 11 then the newly ticked 21; the win rate
		// 60 equals both Offer's stage percent and the 30 plus 30 of the two ticked steps, so this
		// case alone does not tell those apart.
		assertEquals("11,21", call.param("activityCheckBoxIds"));
		assertEquals("60", call.param("winRate"));
		assertTrue(process.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(process).getResultCode());
	}

	/** A stage screen recreated (the device turned) still sends the win rate of its ticked steps. */
	@Test
	public void aTurnedStageScreenStillSendsItsWinRate() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		JsonOpportunityDetail detail = new JsonOpportunityDetail();
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"opportunityId\":9,\"stages\":["
				+ "{\"id\":1,\"stageName\":\"Contact\",\"order\":1,\"percent\":30,\"activitys\":[{\"id\":11,\"activityName\":\"Call\",\"percent\":30,\"checked\":1}]}]}}"));
		detail.saleStageId = 1;
		// recreate() destroys and rebuilds the activity after setup, so the checked step and win
		// rate must survive the rebuild; with only Call ticked, the expected rate is its 30.
		SaleProcess process = Robolectric.buildActivity(SaleProcess.class,
				new Intent().putExtra("detail", detail).putExtra("title", "Stage")).setup().recreate().get();

		Touch.tap(process, "Save");
		server.await(UPDATE);

		assertEquals("11", server.request(UPDATE).param("activityCheckBoxIds"));
		assertEquals("30", server.request(UPDATE).param("winRate"));
	}

	@Test
	public void theLostRowAsksTheReasonAndMarksTheOpportunityLost() throws Exception {
		server.reply("/mobile/opportunity/lose.action", "{\"scode\":\"0\",\"body\":{}}");
		JsonOpportunityDetail detail = new JsonOpportunityDetail();
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"opportunityId\":9,\"stages\":["
				+ "{\"id\":1,\"stageName\":\"Contact\",\"order\":1,\"percent\":30,\"activitys\":[]}]}}"));
		// The reason is added to nameValues after parsing; its shown text is what gets tapped and
		// its value r1 is what the lose request must carry.
		detail.nameValues.add(new NameValue("Too expensive", "r1"));
		SaleProcess process = Robolectric.buildActivity(SaleProcess.class,
				new Intent().putExtra("detail", detail).putExtra("title", "Stage")).setup().get();

		Touch.tap(process, "Lost");
		// Idling the main looper runs the main-thread work queued by the Lost tap, so the reason
		// row exists before it is looked up by its text.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(process, "Too expensive");
		server.await("/mobile/opportunity/lose.action");

		assertEquals("9", server.request("/mobile/opportunity/lose.action").param("opportunityId"));
		assertEquals("r1", server.request("/mobile/opportunity/lose.action").param("reason"));
	}
}
