/*
 * Opens the related-records list with the intent extras the follow-up panel gives it, and checks
 * what the list requests and shows. Each test fills the intent with a FollowUpChart whose url
 * selects the server path, a numeric key, a title and the signed-in user from UserPrefs. It then
 * builds the activity and waits for that path. The tests cover activity records, where key, user
 * and period become request parameters; a lead's contact actions; and opening a won opportunity
 * from its row, including after the rows are reordered.
 */
package com.quanorel.ingage.app.activity.workreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Related records behind a report's follow-up count, opened the way the follow-up panel opens them
 * for an activity-record type: that user's records of the type in the report's period are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedBusinessListTest {

	static final String RECORDS = "/mobile/workreport/popup-activity-record-list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void recordsOfTheTypeInThePeriodAreListed() throws Exception {
		server.reply(RECORDS, "{\"scode\":\"0\",\"body\":{\"activityRecords\":[{\"id\":1,\"user\":{\"id\":1001,\"name\":\"Demo\"},\"content\":\"Called Acme\"}]}}");
		FollowUpChart chart = new FollowUpChart();
		// The list requests the chart's url, so it loads the stub reply primed above.
		chart.url = RECORDS;
		chart.name = "Calls";
		// The key 5 and start_date extras are expected to reach the request as the decimal strings
		// systemTypeId and startTime.
		Intent intent = new Intent().putExtra("key", 5L).putExtra("title", "Calls").putExtra("value", chart)
				.putExtra("start_date", 1700000000000L).putExtra("end_date", 1700086400000L).putExtra("user", UserPrefs.loadUser());

		RelatedBusinessList list = Robolectric.buildActivity(RelatedBusinessList.class, intent).setup().get();
		server.await(RECORDS);

		assertEquals("5", server.request(RECORDS).param("systemTypeId"));
		// pageUserId comes from the user extra loaded from UserPrefs.
		assertEquals("1001", server.request(RECORDS).param("pageUserId"));
		assertEquals("1700000000000", server.request(RECORDS).param("startTime"));
		assertEquals(1, list.feeds.size());
		// the title stands on top, with no blank lines over it
		int[] at = new int[2];
		Touch.text(list, "Calls").getLocationInWindow(at);
		// A window y of 0 for the title text means nothing is laid out above it.
		assertEquals(0, at[1]);
	}

	@Test
	public void aListedLeadsContactActionOffersItsMobile() throws Exception {
		server.reply("/mobile/workreport/popup-lead-list.action", "{\"scode\":\"0\",\"body\":{\"leads\":[{\"id\":31,\"name\":\"Ann Lee\",\"mobile\":\"5550100\"}]}}");
		FollowUpChart chart = new FollowUpChart();
		chart.url = "/mobile/workreport/popup-lead-list.action";
		Intent intent = new Intent().putExtra("key", -2L).putExtra("title", "Leads").putExtra("value", chart).putExtra("user", UserPrefs.loadUser());
		RelatedBusinessList list = Robolectric.buildActivity(RelatedBusinessList.class, intent).setup().get();
		// Polls until the actions view exists, since it appears only once the lead list has been
		// shown.
		ServerRule.await(() -> list.findViewById(R.id.actions) != null);

		// Child 1 of the actions row is the contact action that must offer the lead's mobile
		// number.
		DetailInfomationsTest.offers(list, ((ViewGroup) list.findViewById(R.id.actions)).getChildAt(1), "5550100");
	}

	@Test
	public void aWonOpportunityOpensFromItsRow() throws Exception {
		server.reply("/mobile/workreport/popup-win-list.action", "{\"scode\":\"0\",\"body\":{\"opportunities\":[{\"id\":71,\"name\":\"Acme deal\",\"money\":\"5000\"}]}}");
		FollowUpChart chart = new FollowUpChart();
		chart.url = "/mobile/workreport/popup-win-list.action";
		Intent intent = new Intent().putExtra("key", -7L).putExtra("title", "Won").putExtra("value", chart).putExtra("user", UserPrefs.loadUser());
		RelatedBusinessList list = Robolectric.buildActivity(RelatedBusinessList.class, intent).setup().get();
		server.await(chart.url);

		// Taps the first view showing Demo; the check is only that OpportunityMain is the activity
		// started.
		Touch.tap(list, "Demo");
		assertEquals(OpportunityMain.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aReusedRowOpensTheOpportunityItNowShows() throws Exception {
		server.reply("/mobile/workreport/popup-win-list.action", "{\"scode\":\"0\",\"body\":{\"opportunities\":["
				+ "{\"id\":71,\"name\":\"Acme deal\",\"money\":\"5000\"},{\"id\":72,\"name\":\"Beta deal\",\"money\":\"800\"}]}}");
		FollowUpChart chart = new FollowUpChart();
		chart.url = "/mobile/workreport/popup-win-list.action";
		Intent intent = new Intent().putExtra("key", -7L).putExtra("title", "Won").putExtra("value", chart).putExtra("user", UserPrefs.loadUser());
		RelatedBusinessList list = Robolectric.buildActivity(RelatedBusinessList.class, intent).setup().get();
		server.await(chart.url);

		// the list is shown again in the other order, so the first row's view now holds the second case
		Collections.reverse(list.winLoseCases);
		// Rebinds the rows to the reversed data, so the first data row's view now shows
		// opportunity 72.
		list.listAdapter.notifyDataSetChanged();
		// Idling lets the list lay out the rebound rows before a child is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Header views come first among the list's children, so the child at the header count is
		// the first data row.
		Touch.tap(list.listView.getChildAt(list.listView.getHeaderViewsCount()).findViewById(R.id.whole));

		JsonOpportunity opened = (JsonOpportunity) shadowOf(list).getNextStartedActivity().getParcelableExtra("object");
		// 72 shows that the click opens the case the row holds now, not the one it was first bound
		// to.
		assertEquals(72, opened.id);
	}
}
