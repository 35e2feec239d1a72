/*
 * Two tests answer the attendance detail request with a first sign-in time and the server's time.
 * In the first, work started 5 h 20 min earlier on the same day. The start button must then read
 * the already-started label, and the start time and the worked hours and minutes must each follow
 * their labels. In the second, the first sign-in is two days old, and starting stays offered while
 * ending is not.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryListTest;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** FMCG attendance: once work was started today, starting again is not offered, and the start time and the time worked show after their labels. */
@RunWith(RobolectricTestRunner.class)
public class FmcgAttendanceDatailTest {

	static final String DETAIL = "/mobile/attendance/fmcg-detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void startedWorkIsShown() throws Exception {
		// At least 5 h 20 min into today, so the start 5 h 20 min earlier falls on today.
		Calendar today = Calendar.getInstance();
		// Midnight today; milliseconds are left as they are.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		// Worked example: at 03:00 now is raised to 05:20, so firstTime is midnight; at 14:00 now
		// stays and firstTime is 08:40, both still today.
		long now = Math.max(System.currentTimeMillis(), today.getTimeInMillis() + 5 * 3600000L + 20 * 60000L);
		// Both times are epoch milliseconds sent as strings, 5 h 20 min apart.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"firstTime\":\"" + (now - 5 * 3600000L - 20 * 60000L) + "\",\"serverTime\":\"" + now + "\"}}");

		FmcgAttendanceDatail screen = Robolectric.buildActivity(FmcgAttendanceDatail.class).setup().get();
		String started = LabelUtils.getLabelFromApp(R.string.sign_start_work_already);
		// Waits for the label to change so the reply has been applied before anything is checked.
		server.await(() -> started.equals(screen.startWorkButton.getText().toString()));

		assertNotNull(server.request(DETAIL));
		assertEquals(started, screen.startWorkButton.getText().toString());
		// the start time and the time worked, each after its label
		InventoryListTest.labelled(screen, screen.getString(R.string.start_work_sign_time), screen.findViewById(R.id.tv_start_work_time));
		// Checks the order worked-time label, 5, hours unit, then 20 before the minutes unit.
		InventoryListTest.labelled(screen, screen.getString(R.string.you_have_worked_time), Touch.text(screen, "5"));
		InventoryListTest.labelled(screen, "5", Touch.text(screen, screen.getString(R.string.hours)));
		InventoryListTest.labelled(screen, "20", Touch.text(screen, screen.getString(R.string.minutes)));
	}

	@Test
	public void workStartedOnAnEarlierDayLeavesStartingOffered() throws Exception {
		long now = System.currentTimeMillis();
		// firstTime two days back is not today, so starting must still be possible.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"firstTime\":\"" + (now - 2 * 24 * 3600000L) + "\",\"serverTime\":\"" + now
				+ "\",\"workingBegin\":\"1700000000000\",\"workingEnd\":\"1700030000000\"}}");

		FmcgAttendanceDatail screen = Robolectric.buildActivity(FmcgAttendanceDatail.class).setup().get();
		server.await(DETAIL);

		// Start must be clickable and end must not.
		assertTrue(screen.startWorkButton.isClickable());
		assertFalse(screen.endWorkButton.isClickable());
	}
}
