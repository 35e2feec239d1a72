/*
 * Runs the calendar screen against stubbed type, list and waiting-invitation replies set in setUp.
 * open builds the screen and settles until the list request has been answered. Tests then read the
 * recorded request parameters or the screen's fields and views. The filter tests build
 * ScheduleFilter from the intent the calendar started and hand its result back with receiveResult,
 * which makes the calendar send the list again.
 */
package com.quanorel.ingage.app.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The schedule calendar, as the home menu opens it: today's schedules, then the type filter. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * The two types returned here, ids 3 and 7, are what the calendar joins into its scheduleTypes
	 * string.
	 */
	static final String TYPES = "/mobile/schedule/color-type.action";
	static final String LIST = "/mobile/schedule/new-schedule-list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// The single schedule starts now and ends 1000 ms later, so it falls on today's list.
		long now = System.currentTimeMillis();
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"salesParameter\":["
				+ "{\"id\":3,\"name\":\"Visit\",\"color\":\"schedule_red\"},{\"id\":7,\"name\":\"Meeting\",\"color\":\"schedule_blue\"}]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"schedules\":[{\"id\":61,\"name\":\"Meet Acme\",\"startDate\":" + now
				+ ",\"endDate\":" + (now + 1000) + ",\"createdBy\":1001,\"accessible\":true,\"colorType\":{\"id\":3,\"color\":\"schedule_red\"}}]}}");
		// The waiting-invitations reply is empty by default. theWaitingInvitationsBarOpensThem
		// stubs it again before opening.
		server.reply("/mobile/schedule/unchecked-list.action", "{\"scode\":\"0\",\"body\":{}}");
	}

	/**
	 * The first loop polls for up to 150 rounds of 20 ms and stops as soon as the request is
	 * recorded. The second loop always runs 20 more rounds. Each round advances the main looper
	 * clock and sleeps in real time, so work posted after the reply, from any thread, has time to
	 * run before the test reads the screen.
	 */
	void settle(String path) throws Exception {
		for (int i = 0; i < 150 && server.request(path) == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	Schedule open() throws Exception {
		Schedule schedule = Robolectric.buildActivity(Schedule.class).setup().get();
		settle(LIST);
		return schedule;
	}

	@Test
	public void todaysSchedulesAreListed() throws Exception {
		Schedule schedule = open();

		StubServer.Call call = server.request(LIST);
		// The list is asked for the signed-in user's id, 1001.
		assertEquals("1001", call.param("userId"));
		// The ids of both stubbed types are joined in reply order: 3 and 7 give "3,7".
		assertEquals("3,7", schedule.scheduleTypes);
		boolean shown = false;
		// The items list can hold entries that are not schedules, so each entry is type-checked
		// before its name is read.
		for (Object item : schedule.items) {
			shown |= item instanceof JsonSchedule && "Meet Acme".equals(((JsonSchedule) item).getName());
		}
		assertTrue(shown);
		// The month calendar above the list has the height of its weeks.
		assertTrue(schedule.listView.getMonthFlow().getHeight() > schedule.getWindow().getDecorView().getHeight() / 3);
	}

	@Test
	public void theFilterReloadsWithTheTypesLeftChosen() throws Exception {
		Schedule schedule = open();
		// Clearing the recorded calls means the only LIST call found afterwards is the reload that
		// the filter triggers.
		server.server.calls.clear();

		schedule.findViewById(R.id.seek).performClick();
		Intent toFilter = shadowOf(schedule).getNextStartedActivity();
		ScheduleFilter filter = Robolectric.buildActivity(ScheduleFilter.class, toFilter).setup().get();
		// Clicking row 0 unchecks Visit (3), which leaves only Meeting (7) chosen, as the reloaded
		// request must show.
		filter.contentArea.getChildAt(0).performClick();
		filter.findViewById(R.id.confirm).performClick();
		assertTrue(filter.isFinishing());
		shadowOf(schedule).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		// Three seconds of looper time are idled first, so delayed work from the result runs
		// before settle polls for the new LIST call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		settle(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("7", call.param("scheduleTypes"));
	}

	@Test
	public void aFilterWithNoTypeIsRefused() throws Exception {
		Schedule schedule = open();
		schedule.findViewById(R.id.seek).performClick();
		ScheduleFilter filter = Robolectric.buildActivity(ScheduleFilter.class, shadowOf(schedule).getNextStartedActivity()).setup().get();

		// Unchecking both rows leaves no type chosen, so Confirm must not close the filter.
		filter.contentArea.getChildAt(0).performClick();
		filter.contentArea.getChildAt(1).performClick();
		filter.findViewById(R.id.confirm).performClick();

		assertTrue(!filter.isFinishing());
	}

	/** In the filter each switch stands after its label, on the label's line. */
	@Test
	public void theCompletedTasksSwitchFollowsItsLabel() throws Exception {
		Schedule schedule = open();
		Touch.tap(schedule.findViewById(R.id.seek));
		ScheduleFilter filter = Robolectric.buildActivity(ScheduleFilter.class, shadowOf(schedule).getNextStartedActivity()).setup().get();

		// Each array receives x at index 0 and y at index 1. The switch must lie to the right of
		// its label and within 20 px of its vertical position.
		int[] label = new int[2];
		Touch.text(filter, "Show completed tasks").getLocationOnScreen(label);
		int[] toggle = new int[2];
		filter.findViewById(R.id.show_completed_tasks).findViewById(R.id.slideSwitch).getLocationOnScreen(toggle);
		assertTrue(toggle[0] > label[0]);
		assertTrue(Math.abs(toggle[1] - label[1]) < 20);
	}

	/** Invitations waiting for an answer show a bar over the calendar that opens them; Back leaves them. */
	@Test
	public void theWaitingInvitationsBarOpensThem() throws Exception {
		long now = System.currentTimeMillis();
		// One schedule, 42 by user 7, awaits an answer. That is what makes the bar appear and
		// gives the unconfirmed list exactly one row.
		server.reply("/mobile/schedule/unchecked-list.action", "{\"scode\":\"0\",\"body\":{\"users\":{\"7\":{\"id\":7,\"name\":\"Li\"}},"
				+ "\"schedules\":[{\"id\":42,\"name\":\"Visit Beta\",\"startDate\":" + now + ",\"endDate\":" + now + ",\"createdBy\":7}]}}");
		Schedule schedule = open();

		Touch.tap(schedule, "Schedules to confirm");
		ScheduleUnconfirmed unconfirmed = Robolectric.buildActivity(ScheduleUnconfirmed.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
		assertEquals(1, unconfirmed.listLayout.getChildCount());
		Touch.tap(unconfirmed, "Back");
		assertTrue(unconfirmed.isFinishing());
	}

	/** Under the title bar, Colleagues' schedules opens the colleague picker and Today folds the calendar to this week. */
	@Test
	public void colleaguesSchedulesAndTodayAreTapped() throws Exception {
		Schedule schedule = open();

		Touch.tap(schedule, "Colleagues' schedules");
		assertEquals(ColleagueSelect.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(schedule, "Today");
		// Today folds the calendar: the week strip is shown and the month grid is hidden.
		assertTrue(schedule.listView.getWeekFlow().isShown());
		assertTrue(!schedule.listView.getMonthFlow().isShown());
	}
}
