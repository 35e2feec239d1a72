/*
 * Checks that the attendance records screen passes its incoming server time on as the timeMillis
 * parameter of the records search, and lists the single record the stub server returns.
 */
package com.quanorel.ingage.app.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Attendance records (opened only by the left-out AttendanceDetailOld): the server's records for the given time are listed. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordsTest {

	static final String RECORDS = "/mobile/attendance/search-records.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void recordsForTheServerTimeAreListed() throws Exception {
		// One record whose recordDate equals the time passed in, so both the sent parameter and
		// the parsed list can be checked against the same value.
		server.reply(RECORDS, "{\"scode\":\"0\",\"body\":{\"attendanceRecords\":[{\"id\":1,\"name\":\"Demo\",\"recordDate\":\"1700000000000\"}]}}");

		Intent intent = new Intent().putExtra(AttendanceRecords.EXTRA_SERVER_BACK_TIME, "1700000000000");
		AttendanceRecords records = Robolectric.buildActivity(AttendanceRecords.class, intent).setup().get();
		// Polls for up to 150 rounds of 20 ms, about 3 s, until the records request reaches the
		// stub server, idling the main looper so posted work can run.
		for (int i = 0; i < 150 && server.request(RECORDS) == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After the request arrives, about 2 s more of idling lets the response be parsed and put
		// into recordItems before the assertions.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("1700000000000", server.request(RECORDS).param("timeMillis"));
		assertEquals(1, records.recordItems.size());
		assertEquals("1700000000000", records.recordItems.get(0).recordDate);
	}
}
