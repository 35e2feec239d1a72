/*
 * Tests the approval search conditions screen. It is opened directly with an index holding one
 * type, Travel (id 4), and tab 0. Each test opens a picker from the intent the filter started and
 * feeds the picker's result back to the filter. It then confirms and reads the search_url extra of
 * the started activity. There is no server rule; ServerRule.signIn is called before the screen is
 * built.
 */
package com.quanorel.ingage.app.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Approval search conditions: the type picker (ApprovalTypes) and the status picker
 * (ApprovalStatus) fill the search the list is reopened with. ApprovalList opens this screen
 * from its search button, which every opener of ApprovalList hides, so it is launched directly.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFilterTest {

	/**
	 * Rebuilt before every test by openTheFilter.
	 */
	ApprovalFilter filter;

	@Before
	public void openTheFilter() {
		ServerRule.signIn();
		JsonFlowCategory travel = new JsonFlowCategory();
		travel.id = 4;
		travel.name = "Travel";
		JsonApprovalInfo info = new JsonApprovalInfo();
		// The new info's category list is added to, so Travel is the only type offered.
		info.flowCategories.add(travel);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalFilter.class);
		intent.putExtra("index", info);
		// Tab 0 is passed as the list passes it.
		intent.putExtra("tab", 0);
		filter = Robolectric.buildActivity(ApprovalFilter.class, intent).setup().get();
	}

	@Test
	public void aChosenTypeNarrowsTheSearch() {
		filter.findViewById(R.id.approval_type).performClick();
		Intent toTypes = shadowOf(filter).getNextStartedActivity();
		ApprovalTypes types = Robolectric.buildActivity(ApprovalTypes.class, toTypes).setup().get();
		((LinearLayout) types.findViewById(R.id.categories_linear)).getChildAt(1).performClick();
		// Tapping a type row closes the type picker at once, with no confirm.
		assertTrue(types.isFinishing());
		// The picker's result goes back keyed to the intent the filter started.
		shadowOf(filter).receiveResult(toTypes, Activity.RESULT_OK, shadowOf(types).getResultIntent());
		filter.findViewById(R.id.confirm).performClick();

		Url url = shadowOf(filter).getNextStartedActivity().getParcelableExtra("search_url");
		// The search goes to applications.action.
		assertTrue(url.toString().contains("/mobile/approval-new/applications.action"));
		// Child 1 was Travel, since its id 4 ends up as flowCategoryId.
		assertEquals("4", url.get("flowCategoryId"));
	}

	@Test
	public void chosenStatusesNarrowTheSearch() {
		filter.findViewById(R.id.status).performClick();
		Intent toStatus = shadowOf(filter).getNextStartedActivity();
		ApprovalStatus status = Robolectric.buildActivity(ApprovalStatus.class, toStatus).setup().get();
		LinearLayout rows = (LinearLayout) status.findViewById(R.id.types);
		// The first status row, which the search later sends as approvalStatus 1.
		rows.getChildAt(0).performClick();
		// Unlike the type picker, the status picker needs its confirm to return a result.
		status.findViewById(R.id.confirm).performClick();
		shadowOf(filter).receiveResult(toStatus, Activity.RESULT_OK, shadowOf(status).getResultIntent());
		filter.findViewById(R.id.confirm).performClick();

		Url url = shadowOf(filter).getNextStartedActivity().getParcelableExtra("search_url");
		assertEquals("1", url.get("approvalStatus"));
	}

	/** Back, in the title bar, closes the conditions without a search. */
	@Test
	public void backClosesTheConditions() {
		Touch.tap(filter, "Back");
		assertTrue(filter.isFinishing());
		// Back starts no search.
		assertNull(shadowOf(filter).getNextStartedActivity());
	}
}
