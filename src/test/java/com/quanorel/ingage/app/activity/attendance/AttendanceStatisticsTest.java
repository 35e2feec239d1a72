/*
 * Tests the attendance statistics screen opened with a server time, first loading the signed-in
 * user's records from the stub server. Through the title's filter it then switches to everyone's
 * records, which fetches the filter conditions and then the first page. The time sift is checked
 * for its custom range and this-week choices, and the week bounds are compared with the values the
 * screen's own Monday and Sunday helpers compute. The shared setUp reply is replaced in tests that
 * need other data.
 */
package com.quanorel.ingage.app.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Attendance statistics, opened from the attendance screen's record button: my records, or everyone's. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceStatisticsTest {

	static final String MINE = "/mobile/attendance/search-records.action";
	static final String CONDITIONS = "/mobile/attendance/condition.action";
	static final String ALL = "/mobile/attendance/search-all-records.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// Two records: the first has a start and an errorState and carries the lateCount of 1, the
		// second has a start but no end, which the list shows as an unfinished day.
		server.reply(MINE, "{\"scode\":\"0\",\"body\":{\"timeMillis\":\"1700000000000\",\"lateCount\":1,\"attendanceRecords\":["
				+ "{\"id\":1,\"name\":\"Demo\",\"recordDate\":\"1700000000000\",\"workingBegin\":\"1700000000000\",\"errorState\":\"1\"},"
				+ "{\"id\":2,\"name\":\"Demo\",\"recordDate\":\"1699913600000\",\"workingBegin\":\"1699913600000\"}]}}");
	}

	AttendanceStatistics open() {
		// The extra is given by its literal key; the screen reads this as the server's current
		// time.
		Intent intent = new Intent().putExtra("server_back_time", "1700000000000");
		return Robolectric.buildActivity(AttendanceStatistics.class, intent).setup().get();
	}

	@Test
	public void myRecordsAreListed() throws Exception {
		AttendanceStatistics statistics = open();
		server.await(MINE);

		assertEquals(2, statistics.allRecords.size());
		assertEquals("1700000000000", statistics.allRecords.get(0).recordDate);
		assertEquals(1, statistics.allRecords.get(0).lateCount);
		// The height check makes sure the records list is laid out with real rows and has not
		// collapsed to nothing.
		assertTrue(statistics.findViewById(R.id.list_records_view).getHeight() > 150);
		View unfinished = statistics.recordsAdapter.getView(1, null, statistics.recordsListView);
		assertEquals("-- h -- min", ((TextView) unfinished.findViewById(R.id.tv_time_long)).getText().toString());
	}

	/** A row reused for a day without a start shows none of the times of the day it showed before. */
	@Test
	public void aReusedRowKeepsNoTimesOfTheDayBefore() throws Exception {
		// The second record has no workingBegin or workingEnd, so its row should show no times at
		// all.
		server.reply(MINE, "{\"scode\":\"0\",\"body\":{\"attendanceRecords\":["
				+ "{\"id\":1,\"recordDate\":\"1700000000000\",\"workingBegin\":\"1700000000000\",\"workingEnd\":\"1700030000000\"},"
				+ "{\"id\":2,\"recordDate\":\"1699913600000\"}]}}");
		AttendanceStatistics statistics = open();
		server.await(MINE);

		View row = statistics.recordsAdapter.getView(0, null, statistics.recordsListView);
		// Passing the row built for the first record as the convert view imitates list recycling:
		// any text not cleared for the second record would stay from the first.
		row = statistics.recordsAdapter.getView(1, row, statistics.recordsListView);
		assertEquals("", ((TextView) row.findViewById(R.id.tv_work_time)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.tv_time_long)).getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void choosingAllRecordsLoadsTheConditionsThenTheFirstPage() throws Exception {
		// An empty condition list is enough for the conditions call to succeed, so the first page
		// of all records is then requested.
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"items\":[]}}");
		server.reply(ALL, "{\"scode\":\"0\",\"body\":{\"attendanceRecords\":[{\"id\":5,\"name\":\"Lee\",\"user\":{\"id\":5,\"name\":\"Lee\"},\"recordDate\":\"1700000000000\"}]}}");
		AttendanceStatistics statistics = open();
		server.await(MINE);

		// the title the user reads drops the filter down; its second item shows everyone's records
		Touch.tap(statistics, "My attendance records");
		Touch.tap(statistics, "All attendance records");
		server.await(ALL);

		// The first page is page 1, not 0, and holds 20 records.
		assertEquals("1", server.request(ALL).param("page"));
		assertEquals("20", server.request(ALL).param("size"));
		// Everyone's records are kept in the myRecords list, which is why its single entry is the
		// other user, Lee.
		assertEquals(1, statistics.myRecords.size());
		assertEquals("Lee", statistics.myRecords.get(0).name);
		assertTrue(statistics.statisticsListView.isShown());
		// the source sift's word stays on one line beside its full-size arrow
		assertEquals(1, Touch.text(statistics, "From people").getLineCount());
		// The arrow's width of 24 shows it kept its full size beside the sift's word instead of
		// being squeezed.
		assertEquals(24, statistics.findViewById(R.id.source_sift_arrow).getWidth());
	}

	// everyone's records, empty, as the title's filter shows them
	AttendanceStatistics openAllRecords() throws Exception {
		server.reply(CONDITIONS, "{\"scode\":\"0\",\"body\":{\"items\":[]}}");
		server.reply(ALL, "{\"scode\":\"0\",\"body\":{\"attendanceRecords\":[]}}");
		AttendanceStatistics statistics = open();
		server.await(MINE);
		Touch.tap(statistics, "My attendance records");
		Touch.tap(statistics, "All attendance records");
		server.await(ALL);
		return statistics;
	}

	@Test
	public void aCustomRangeIsConfirmedFromTheTimePanel() throws Exception {
		AttendanceStatistics statistics = openAllRecords();
		// The request count taken before tapping lets the wait below detect the one new request,
		// whatever was sent while opening.
		int sent = server.requests().size();

		// the time sift opens its options; the last one slides in the custom range, whose confirm reloads with it
		Touch.tap(statistics.timeSiftText);
		// Read from the resource array so the test picks the last option, the custom range,
		// whatever its text.
		String[] times = statistics.getResources().getStringArray(R.array.activity_record_time);
		Touch.tap(statistics, times[times.length - 1]);
		Touch.tap(statistics, "Confirm");
		ServerRule.await(() -> server.requests().size() > sent);

		// Left unchanged, the custom range starts at this week's Monday as the screen's own helper
		// computes it.
		assertEquals(String.valueOf(AttendanceStatistics.getThisWeekMonday().getTimeInMillis()), server.request(ALL).param("beginTimeMillis"));
		// The end is Sunday's start plus one day less one second, that is 86,400,000 − 1000 ms
		// after Sunday's midnight, Sunday 23:59:59.
		assertEquals(String.valueOf(AttendanceStatistics.getThisWeekSunday().getTimeInMillis() + DateUtils.DAY_IN_MILLIS - 1000),
				server.request(ALL).param("endTimeMillis"));
	}

	/** This week, picked from the time sift, asks for Monday's midnight to Sunday's last second. */
	@Test
	public void thisWeekEndsOnSundaysLastSecond() throws Exception {
		AttendanceStatistics statistics = openAllRecords();
		int sent = server.requests().size();

		Touch.tap(statistics.timeSiftText);
		// The option is looked up inside the time layout so the tap cannot land on another view
		// with the same words.
		Touch.tap(Touch.find(statistics.activityTimeLayout, "This week"));
		ServerRule.await(() -> server.requests().size() > sent);

		assertEquals(String.valueOf(AttendanceStatistics.getThisWeekSunday().getTimeInMillis() + DateUtils.DAY_IN_MILLIS - 1000),
				server.request(ALL).param("endTimeMillis"));
	}
}
