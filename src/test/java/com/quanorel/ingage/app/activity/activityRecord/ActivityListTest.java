/*
 * Tests ActivityList, which on setup asks for activity types and filter conditions and then
 * searches records for the saved time sift, today by default. The search sends page 0, size 10 and
 * a time window, and the records it returns fill feedItems, with the first record of a day flagged
 * as the header. Saved preference values pick other windows: this week, or a stored custom range.
 * Further tests cover the add button's map pick leading to the editor, a refused search, the
 * title's mode filter switching to statistics, per-colleague statistics requests, and the custom
 * range panel's back.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.core.application.AppContext;


import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Activity records: the list loads its filter conditions, then today's records; records of one
 * day are grouped under one date header.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

	/**
	 * Replies are queued per path, so each test answers only the endpoints its flow reaches.
	 */
	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String CONDITIONS = "/mobile/activity-record/condition.action";
	static final String SEARCH = "/mobile/activity-record/search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * One record JSON object from a fixed user, with the given id, content and date in
	 * milliseconds. The content is pasted in unescaped.
	 */
	static String record(long id, String content, long date) {
		return "{\"id\":" + id + ",\"user\":{\"id\":1001,\"name\":\"Demo\"},\"content\":\"" + content
				+ "\",\"date\":" + date + ",\"systemId\":\"1\"}";
	}

	@Test
	public void todaysRecordsAreListedUnderOneHeader() throws Exception {
		long now = System.currentTimeMillis();
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");
		// Two records one second apart, both on the same day as now.
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"activityRecords\":["
				+ record(51, "Visited Acme", now) + "," + record(52, "Called Beta", now - 1000) + "]}}");

		ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
		server.await(SEARCH);

		assertNotNull(server.request(CONDITIONS));
		StubServer.Call call = server.request(SEARCH);
		assertNotNull(call);
		// The first search asks for page 0 with 10 rows.
		assertEquals("0", call.param("page"));
		assertEquals("10", call.param("size"));
		long start = Long.parseLong(call.param("startTime"));
		long end = Long.parseLong(call.param("endTime"));
		// The window covers now and spans one day less one second: 86,400,000 − 1,000 = 86,399,000
		// ms, so midnight to 23:59:59.
		assertTrue(start <= now && now <= end);
		assertEquals(24L * 3600 * 1000 - 1000, end - start);

		// Two records of one day give two items: the first is flagged as the header and carries
		// the first record's content, and the second is not. pageIndex advances to 1 after one
		// page.
		assertEquals(2, list.feedItems.size());
		assertEquals("Visited Acme", list.feedItems.get(0).content);
		assertTrue(list.feedItems.get(0).isHeader);
		assertTrue(!list.feedItems.get(1).isHeader);
		assertEquals(1, list.pageIndex);
		// The list must be laid out with real room (over 300 px), not collapsed.
		assertTrue(list.listView.getHeight() > 300);
	}

	/**
	 * A custom range saved as the filter panel saves its default week, Monday 00:00 to Sunday
	 * 23:59:59, asks for records up to that Sunday's end, not a day later.
	 */
	@Test
	public void aCustomRangeEndsWithItsLastDay() throws Exception {
		// A Monday at midnight with milliseconds cleared, so the expected values match to the
		// millisecond.
		Calendar monday = Calendar.getInstance();
		monday.set(2026, Calendar.MARCH, 2, 0, 0, 0);
		monday.set(Calendar.MILLISECOND, 0);
		long week = 7L * 24 * 3600 * 1000;
		// A time sort of 4 selects the stored range. Its end is start + 604,800,000 − 1,000 ms,
		// Sunday 23:59:59, and the search must send both values unchanged.
		AppContext.getInstance().getPreferences().edit().putLong("time_sort_record_activity_filter_1001", 4)
				.putLong("start_time_record_activity_filter_1001", monday.getTimeInMillis())
				.putLong("end_time_record_activity_filter_1001", monday.getTimeInMillis() + week - 1000).commit();
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");

		Robolectric.buildActivity(ActivityList.class).setup();
		server.await(SEARCH);

		assertEquals(monday.getTimeInMillis(), Long.parseLong(server.request(SEARCH).param("startTime")));
		assertEquals(monday.getTimeInMillis() + week - 1000, Long.parseLong(server.request(SEARCH).param("endTime")));
	}

	/** This week, the saved time sift, asks for Monday's midnight to Sunday's last second. */
	@Test
	public void thisWeekEndsOnSundaysLastSecond() throws Exception {
		// A time sort of 2 selects this week, computed from the current date.
		AppContext.getInstance().getPreferences().edit().putLong("time_sort_record_activity_filter_1001", 2).commit();
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");

		Robolectric.buildActivity(ActivityList.class).setup();
		server.await(SEARCH);

		assertEquals(ActivityList.getMonday().getTimeInMillis(), Long.parseLong(server.request(SEARCH).param("startTime")));
		// The end is getSunday plus one day less one second: Sunday + 86,400,000 − 1,000 ms.
		assertEquals(ActivityList.getSunday().getTimeInMillis() + 24 * 3600 * 1000 - 1000,
				Long.parseLong(server.request(SEARCH).param("endTime")));
	}

	/** New sign-in: the place picked on the map opens the editor for the sign-in type. */
	@Test
	public void newSignInOpensTheEditorAtThePlacePicked() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled so that the add button proceeds to the map picker.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Two types are offered, and the editor opens with id 4, the one whose category is 11.
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"3\",\"name\":\"Call\",\"category\":\"13\"},"
				+ "{\"id\":\"4\",\"name\":\"Visit\",\"category\":\"11\"}]}}");
		ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
		server.await(TYPES);

		list.findViewById(R.id.add).performClick();
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(MapSwitch.class.getName(), map.getComponent().getClassName());
		JsonLocation place = new JsonLocation("-1", "Here", "Road 1", 31230400, 121473700, "Road 1");
		// The location returned by the map is passed on unchanged to RecordEditorActivity.
		shadowOf(list).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("location", place));

		Intent editor = shadowOf(list).getNextStartedActivity();
		assertEquals(RecordEditorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("4", editor.getStringExtra("activityTypeId"));
		assertEquals("Here", ((JsonLocation) editor.getParcelableExtra("location")).name);
	}

	@Test
	public void aRefusedSearchKeepsThePageIndex() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");
		// A non-zero scode is a refusal: no items are added and pageIndex stays 0.
		server.reply(SEARCH, "{\"scode\":\"100001\"}");

		ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
		server.await(SEARCH);

		assertNotNull(server.request(SEARCH));
		assertEquals(0, list.feedItems.size());
		assertEquals(0, list.pageIndex);
	}

	/**
	 * A tap on the title opens the mode filter over the list; statistics then take the room the
	 * records had, with no band left by the closed filter.
	 */
	@Test
	public void titleOpensTheModeFilterAndStatisticsShowTheStatistics() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
		server.await(SEARCH);
		// The records' height is measured before switching, to compare with the statistics view
		// afterwards.
		int room = list.recordList.getHeight();

		Touch.tap(list, "Activity record");
		Touch.tap(list, "Statistics");
		assertEquals("Statistics", list.titleView.getText().toString());
		assertTrue(list.statisticsLayout.isShown());
		assertEquals(room, list.statisticsLayout.getHeight());
	}

	/**
	 * Statistics for a user who has not opened the address book: the colleagues of the reply are
	 * synced first and named apart under their pictures, and a tap on one asks for that one's
	 * statistics.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void statisticsNameTheColleaguesApartAndAskForTheOneTapped() throws Exception {
		String statistics = "/mobile/activity-record-new/statistics.action";
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		// The colleague list and the sales ids both name users 7 and 8, which the statistics view
		// shows under their pictures.
		server.reply("/mobile/colleague/base-list.action", "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"300\",\"isex\":\"0\"},\"body\":{\"users\":["
				+ "{\"id\":7,\"name\":\"Mara Quill\",\"pinyin\":\"mara\",\"st\":1},{\"id\":8,\"name\":\"Olek Brand\",\"pinyin\":\"olek\",\"st\":1}]}}");
		server.reply("/mobile/colleague/dim-sales-ids.action", "{\"scode\":\"0\",\"body\":{\"users\":[{\"id\":7,\"name\":\"Mara Quill\"},{\"id\":8,\"name\":\"Olek Brand\"}]}}");
		server.reply(statistics, "{\"scode\":\"0\",\"body\":{}}");
		ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
		Touch.tap(list, "Activity record");
		Touch.tap(list, "Statistics");
		server.await(statistics);

		TextView first = Touch.text(list, "Mara Quill");
		TextView second = Touch.text(list, "Olek Brand");
		// The first name ends at its left edge plus the rounded-up right of its text line. The
		// second name's text must start at least 8 px after that, so the two names cannot run
		// together.
		int firstEnds = first.getLeft() + (int) Math.ceil(first.getLayout().getLineRight(0));
		assertTrue(second.getLeft() + second.getLayout().getLineLeft(0) - firstEnds >= 8);
		// Taps the second picture, index 1, which belongs to user 8.
		Touch.tap(((ViewGroup) list.findViewById(R.id.icons)).getChildAt(1));
		// A statistics request was already made when the view opened, so the wait is for one that
		// carries arUserId 8.
		server.await(() -> "8".equals(server.request(statistics).param("arUserId")));
		assertEquals("8", server.request(statistics).param("arUserId"));
	}

	/** Back in the custom time range slides back to the preset ranges, which can be picked again. */
	@Test
	public void customTimeBackReturnsToThePresetRanges() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");
		ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
		server.await(SEARCH);

		// The Today label opens the time sift; Custom slides in the range panel and its Back
		// returns to the presets. Picking Yesterday then sets the label.
		Touch.tap(list, "Today");
		Touch.tap(list, "Custom");
		Touch.tap(list, "Back");
		Touch.tap(list, "Yesterday");
		assertEquals("Yesterday", ((TextView) list.findViewById(R.id.time_sift_text)).getText().toString());
	}
}
