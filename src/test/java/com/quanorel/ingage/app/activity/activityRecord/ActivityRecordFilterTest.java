/*
 * Drives the activity record search conditions screen under Robolectric against a stubbed server.
 * Before each test the screen is opened with two types and a range ending now. search() picks a
 * type through the type picker and hands back a faked owner-picker result, then confirms and
 * returns the intent that follows. The tests check the extras passed to the search results, the
 * refusal when no owner is chosen, the statistics request and the drill-down from chart to day to
 * record, and Back in the title bar. Each stubbed reply must be set before the screen that
 * requests it is built.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Activity record statistics: the search conditions (types, owners, dates) open the search
 * results, whose chart of one type opens that type's counts by day, and a day its records.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecordFilterTest {

	/**
	 * Statistics endpoint; the chart test stubs it and then reads back the request sent to it.
	 */
	static final String STATISTICS = "/mobile/activity-record-new/statistics.action";
	/**
	 * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000. It is used for the date range, the
	 * second day's key and the end-date check.
	 */
	static final long DAY = 24L * 3600 * 1000;

	/**
	 * Each test gets its own stub server with a signed-in user.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * The conditions screen under test, rebuilt by openTheFilter before every test.
	 */
	ActivityRecordFilter filter;

	/** Opens the conditions as the statistics view's search button does. */
	@Before
	public void openTheFilter() {
		// Visit (id 3) is row 0 and Call (id 7) is row 1. search() clicks child 1 of the type
		// list, and the tests expect Call to be picked.
		ArrayList<JsonActivityCount> types = new ArrayList<JsonActivityCount>();
		types.add(type(3, "Visit"));
		types.add(type(7, "Call"));
		// Read once, so the start and end extras are exactly 2 × DAY apart.
		long now = System.currentTimeMillis();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRecordFilter.class);
		intent.putExtra("start_date", now - 2 * DAY);
		intent.putExtra("end_date", now);
		intent.putExtra("has_sub_user", true);
		intent.putExtra("values", types);
		// setup() runs the screen through create, start and resume, so its views can be clicked
		// right away.
		filter = Robolectric.buildActivity(ActivityRecordFilter.class, intent).setup().get();
	}

	/**
	 * Only the id and name are set here; the tests read the selection state later from the extras
	 * passed to the search.
	 */
	static JsonActivityCount type(long id, String name) {
		JsonActivityCount type = new JsonActivityCount();
		type.typeId = id;
		type.typeName = name;
		return type;
	}

	/** Picks the Call type and the owner Demo, then searches. */
	Intent search() {
		// Robolectric records started activities but does not run them, so the type picker is
		// built from the exact intent the filter started.
		filter.findViewById(R.id.selected_types).performClick();
		Intent toTypes = shadowOf(filter).getNextStartedActivity();
		ActivityTypes types = Robolectric.buildActivity(ActivityTypes.class, toTypes).setup().get();
		((LinearLayout) types.findViewById(R.id.types)).getChildAt(1).performClick();
		// The picker's confirm sets the result intent that is fed back to the filter on the next
		// line.
		types.findViewById(R.id.confirm).performClick();
		// The result is keyed to the intent the filter started, so the filter matches it to its
		// own request.
		shadowOf(filter).receiveResult(toTypes, Activity.RESULT_OK, shadowOf(types).getResultIntent());
		// The owner picker is never built; only the intent it was started with is taken, to key
		// the faked result.
		filter.findViewById(R.id.selected_users).performClick();
		// One colleague, Demo with uid 1001, passed under "members" as the picker would return it.
		JsonColleague demo = new JsonColleague();
		demo.uid = "1001";
		demo.name = "Demo";
		ArrayList<JsonUser> owners = new ArrayList<JsonUser>();
		owners.add(demo);
		Intent picked = new Intent();
		picked.putExtra("members", owners);
		shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivity(), Activity.RESULT_OK, picked);
		// Confirms the conditions; the next started activity is the search, or null when the
		// filter refuses.
		filter.findViewById(R.id.confirm).performClick();
		return shadowOf(filter).getNextStartedActivity();
	}

	@Test
	public void theChosenTypeAndOwnerGoToTheSearch() {
		Intent toSearch = search();

		assertEquals(ActivityListSearch.class.getName(), toSearch.getComponent().getClassName());
		ArrayList<JsonActivityCount> types = toSearch.getParcelableArrayListExtra("type");
		// Visit stays unselected and Call is selected, so the click on child 1 picked Call.
		assertTrue(!types.get(0).selected);
		assertTrue(types.get(1).selected);
		ArrayList<JsonUser> owners = toSearch.getParcelableArrayListExtra("users");
		assertEquals("1001", owners.get(0).uid);
		// The end date passed on is the filter's end plus DAY − 1000. That is 86,400,000 − 1,000 =
		// 86,399,000 ms, one second short of a full day.
		assertEquals(DAY - 1000, toSearch.getLongExtra("end_date", 0) - filter.endDate);
	}

	@Test
	public void aSearchWithNoOwnerIsRefused() {
		// No owner has been chosen when confirm is pressed.
		filter.findViewById(R.id.confirm).performClick();

		// Nothing is started, which is how the refusal shows.
		assertNull(shadowOf(filter).getNextStartedActivity());
	}

	@Test
	public void theSearchChartsTheTypeAndADayOpensItsRecords() throws Exception {
		// Counts are keyed by day start. The first day's key is the filter's start date and the
		// second is start + DAY.
		long day = filter.startDate;
		// The reply has one chart for Call (id 7): 2 records on the first day and 1 on the second.
		server.reply(STATISTICS, "{\"scode\":\"0\",\"body\":{\"days\":3,\"statisticsInfo\":[{\"id\":7,\"name\":\"Call\",\"counts\":["
				+ "{\"key\":" + day + ",\"num\":2},{\"key\":" + (day + DAY) + ",\"num\":1}]}],\"activityRecordTypes\":[]}}");
		// Statistics mode is stored under the key "1001" plus the list's preference name, and
		// committed before the results are built, so they open as charts.
		AppContext.getInstance().getPreferences().edit().putLong("1001" + ActivityList.FILTER_PREF_NAME, ActivityList.MODE_STATISTICS).commit();
		// search() runs the whole condition flow, and its resulting intent builds the results
		// screen.
		ActivityListSearch results = Robolectric.buildActivity(ActivityListSearch.class, search()).setup().get();
		// Waits until the statistics reply has been parsed into the results' counts.
		server.await(() -> results.activityCounts != null);

		StubServer.Call call = server.request(STATISTICS);
		assertNotNull(call);
		assertEquals("1001", call.param("arUserId"));
		// The type ids are sent as a comma-terminated list, here "7," for the single chosen type.
		assertEquals("7,", call.param("activityTypeIds"));
		// One chart row for the one type in the reply.
		assertEquals(1, results.chartLayout.getChildCount());
		results.chartLayout.getChildAt(0).findViewById(R.id.line_chart).performClick();
		ActivityOneDayList oneDay = Robolectric.buildActivity(ActivityOneDayList.class,
				shadowOf(results).getNextStartedActivity()).setup().get();
		// The day list holds two items, one for each day that has counts in the reply.
		assertEquals(2, oneDay.items.size());
		android.widget.ListView list = (android.widget.ListView) oneDay.findViewById(R.id.list_view);
		// Position 2 selects the second day's row, as the feed's start time of day + DAY below
		// shows.
		list.performItemClick(null, 2, 0);
		// The record list is started with a feed URL that carries the day, type and owner.
		Url feed = shadowOf(oneDay).getNextStartedActivity().getParcelableExtra("feed_url");
		assertEquals(String.valueOf(day + DAY), feed.get("startTimeStr"));
		assertEquals("7", feed.get("activityTypeIds"));
		assertEquals("1001", feed.get("arUserId"));
	}

	/** Back, in the title bar, closes the conditions without a search. */
	@Test
	public void backClosesTheConditions() {
		// Touch.tap finds the view by its text, "Back".
		Touch.tap(filter, "Back");
		assertTrue(filter.isFinishing());
		// Nothing is started, so no search follows Back.
		assertNull(shadowOf(filter).getNextStartedActivity());
	}
}
