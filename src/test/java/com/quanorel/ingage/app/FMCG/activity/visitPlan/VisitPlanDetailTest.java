/*
 * Answers the plan detail request and opens the detail screen with a plan holding only id 42. It
 * checks that the request carried planId 42, that the scroll view is visible, and that the
 * terminal row shows the plan's "from" store name.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Visit plan detail: the plan is fetched by id and its terminal is shown. */
@RunWith(RobolectricTestRunner.class)
public class VisitPlanDetailTest {

	static final String DETAIL = "/mobile/visitPlan/detail-plan.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void planIsLoadedAndShown() throws Exception {
		// Users are keyed by uid, and the plan's "from" object is the store the terminal row must
		// show.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"users\":{\"1001\":{\"uid\":\"1001\",\"name\":\"Demo\"}},"
				+ "\"plan\":{\"id\":42,\"name\":\"Visit\",\"startDate\":1700000000000,\"frequency\":0,\"createdBy\":1001,"
				+ "\"from\":{\"id\":9,\"name\":\"Store A\"}}}}");
		// Only the id is set; everything the screen shows has to come from the reply.
		JsonSchedule plan = new JsonSchedule();
		plan.id = 42;
		VisitPlanDetail detail = Robolectric.buildActivity(VisitPlanDetail.class,
				new Intent().putExtra("visitPlan", plan)).setup().get();
		server.await(DETAIL);

		// The plan's id travels as the planId parameter.
		assertEquals("42", server.request(DETAIL).param("planId"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollView).getVisibility());
		// The value text sits inside the terminal row's own layout, so it is looked up from that
		// row.
		assertEquals("Store A", ((TextView) detail.findViewById(R.id.terminal).findViewById(R.id.info_value)).getText().toString());
	}
}
