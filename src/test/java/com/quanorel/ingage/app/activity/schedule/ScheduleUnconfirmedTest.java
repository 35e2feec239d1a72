/*
 * Drives the unconfirmed-invitations screen under Robolectric against a stub server that the rule
 * signs in before each test. The open helper builds a schedules payload in which every schedule is
 * created by user 7, puts it in the launching intent and runs the activity through setup. Tests
 * then clear rows in one of two ways: the row's accept button, which posts to the accept path, or
 * a confirmed result handed back from the detail screen. Each test then checks the row count and
 * whether the activity is finishing.
 */
package com.quanorel.ingage.app.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Schedules: an invitation is accepted from the unconfirmed list. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleUnconfirmedTest {

	/**
	 * The stub server is primed with a reply for this path and later queried for the call it
	 * recorded; the reply's scode decides whether the accept succeeds.
	 */
	static final String ACCEPT = "/mobile/schedule/accept.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Builds one schedule per id, named "Visit " plus the id, so open(42, 43) gives rows Visit 42
	 * and Visit 43 in that order, each starting and ending now.
	 */
	ScheduleUnconfirmed open(long... ids) {
		JsonSchedules data = new JsonSchedules();
		JsonUser inviter = new JsonUser();
		inviter.name = "Li";
		// The key "7" matches the createdBy value 7 given to every schedule below.
		data.userHashMap.put("7", inviter);
		for (long id : ids) {
			JsonSchedule schedule = new JsonSchedule();
			schedule.id = id;
			schedule.setName("Visit " + id);
			schedule.createdBy = 7;
			schedule.startDate = schedule.endDate = System.currentTimeMillis();
			data.schedules.add(schedule);
		}
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScheduleUnconfirmed.class);
		intent.putExtra("schedules", data);
		// setup() takes the activity through create, start and resume, so the rows exist by the
		// time the test reads listLayout.
		return Robolectric.buildActivity(ScheduleUnconfirmed.class, intent).setup().get();
	}

	@Test
	public void acceptingTheLastInvitationClosesTheList() throws Exception {
		server.reply(ACCEPT, "{\"scode\":\"0\"}");
		ScheduleUnconfirmed list = open(42);
		assertEquals(1, list.listLayout.getChildCount());

		list.listLayout.getChildAt(0).findViewById(R.id.accept).performClick();
		// Blocks until the stub server has recorded the accept request, so the request and layout
		// checks below don't run ahead of it.
		server.await(ACCEPT);

		assertNotNull(server.request(ACCEPT));
		assertEquals("42", server.request(ACCEPT).param("scheduleId"));
		assertEquals(0, list.listLayout.getChildCount());
		assertTrue(list.isFinishing());
	}

	@Test
	public void aRefusedAcceptKeepsTheInvitation() throws Exception {
		// The test treats any scode other than "0" as a refusal: with two rows open, the count
		// must stay at 2 and the screen must stay open.
		server.reply(ACCEPT, "{\"scode\":\"schedule001\"}");
		ScheduleUnconfirmed list = open(42, 43);

		list.listLayout.getChildAt(0).findViewById(R.id.accept).performClick();
		server.await(ACCEPT);

		assertNotNull(server.request(ACCEPT));
		assertEquals(2, list.listLayout.getChildCount());
		assertTrue(!list.isFinishing());
	}

	/** Each invitation confirmed in its detail screen leaves the list; after the last one the list closes. */
	@Test
	public void invitationsConfirmedInTheirDetailLeaveTheList() throws Exception {
		ScheduleUnconfirmed list = open(42, 43);

		// Once row 0 (id 42) leaves, the former second row moves up to index 0, so the next call
		// uses row 0 again for id 43.
		confirmInDetail(list, 0, 42);
		assertEquals("Visit 43", ((TextView) list.listLayout.getChildAt(0).findViewById(R.id.schedule_name)).getText().toString());
		confirmInDetail(list, 0, 43);

		assertEquals(0, list.listLayout.getChildCount());
		assertTrue(list.isFinishing());
	}

	/** An invitation accepted with its button, then another confirmed in its detail: both leave the list. */
	@Test
	public void anInvitationAcceptedThenAnotherConfirmedInItsDetailBothLeave() throws Exception {
		server.reply(ACCEPT, "{\"scode\":\"0\"}");
		ScheduleUnconfirmed list = open(42, 43);

		list.listLayout.getChildAt(0).findViewById(R.id.accept).performClick();
		server.await(ACCEPT);
		// Row 0 is now id 43, because the accepted id 42 row was removed.
		confirmInDetail(list, 0, 43);

		assertEquals(0, list.listLayout.getChildCount());
		assertTrue(list.isFinishing());
	}

	/** Opens the row's detail and returns from it as ScheduleDetail does once the schedule is accepted there. */
	void confirmInDetail(ScheduleUnconfirmed list, int row, long id) {
		// Tapping the row starts the detail activity, whose intent is read back below as the one
		// this result answers.
		list.listLayout.getChildAt(row).performClick();
		Intent data = new Intent();
		data.putExtra("schedule", id);
		// Hands RESULT_OK with the schedule id back to the list as if the detail had finished, and
		// the test expects the row with that id to leave.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, data);
	}
}
