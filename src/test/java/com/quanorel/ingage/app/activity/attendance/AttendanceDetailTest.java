/*
 * Tests AttendanceDetail with both location permissions granted and stubbed detail and submit
 * replies. settle lets the screen's background work run between checks. The tests check a
 * start-work submit after a simulated location fix near the place, and that a first sign-in from
 * an earlier day leaves start work offered. They also check Back in the title bar and that the
 * clock schedules exactly one alarm, which does not wake the device.
 */
package com.quanorel.ingage.app.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.app.widget.ClockView;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Attendance from the work tools: starting work from the place sends it, then shows the start result. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailTest {

	static final String DETAIL = "/mobile/attendance/detail.action";
	static final String SUBMIT = "/mobile/attendance/submit.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// Both permissions are granted before any screen is built, so location can be used without
		// a prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// The place is at 31.2304, 121.4737 with a scope of "500"; all values are strings.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"latitude\":\"31.2304\",\"longitude\":\"121.4737\",\"scope\":\"500\"}}");
		// Submit reply with a server time and a lastTime of 0.
		server.reply(SUBMIT, "{\"scode\":\"0\",\"body\":{\"currentTimeMillis\":1700000000000,\"lastTime\":0}}");
	}

	/**
	 * First waits up to 150 × 20 ms = 3 s until the server has seen calls requests, idling the
	 * main looper each round. Then it runs 20 more rounds, about 400 ms, so the callbacks of the
	 * last reply run. The count includes requests of any path.
	 */
	void settle(int calls) throws Exception {
		for (int i = 0; i < 150 && server.requests().size() < calls; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void startWorkInRangeSubmitsAndShowsTheResult() throws Exception {
		AttendanceDetail detail = Robolectric.buildActivity(AttendanceDetail.class).setup().get();
		// One request, the detail, is made on start.
		settle(1);
		detail.findViewById(R.id.btn_startWork).performClick();
		// Start work is waited on until a second request has been seen.
		settle(2);

		// A fix 0.0001° of latitude north of the place.
		MapSwitchTest.simulateFix(31.2305, 121.4737);
		// The third request is the submit.
		settle(3);

		assertEquals("31.2305", server.request(SUBMIT).param("latitude"));
		// 0.0001° of latitude is about 111 km × 0.0001 ≈ 11 m, hence the accepted deviation of 10
		// to 12.
		int deviation = Integer.parseInt(server.request(SUBMIT).param("deviation"));
		assertTrue("deviation " + deviation, deviation >= 10 && deviation <= 12);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(AttendanceStartWorkResult.class.getName(), next.getComponent().getClassName());
		// The detail finishes once it has opened the start result.
		assertTrue(detail.isFinishing());
	}

	/** A first sign-in from an earlier day is not today's: start work is offered again and no start time shows. */
	@Test
	public void aSignInFromAnEarlierDayLeavesStartWorkOffered() throws Exception {
		// firstTime is exactly one day before serverTime; both are sent as strings.
		long now = System.currentTimeMillis();
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"latitude\":\"31.2304\",\"longitude\":\"121.4737\",\"scope\":\"500\","
				+ "\"firstTime\":\"" + (now - 24 * 3600000L) + "\",\"serverTime\":\"" + now + "\"}}");
		AttendanceDetail detail = Robolectric.buildActivity(AttendanceDetail.class).setup().get();
		settle(1);

		// Start work stays clickable and end work does not.
		assertTrue(detail.btnStartWork.isClickable());
		assertFalse(detail.btnEndWork.isClickable());
		// No start time is shown.
		assertEquals(View.INVISIBLE, detail.llStartWorkTitle.getVisibility());
	}

	/** Back, the white arrow in the blue title bar, closes the screen. */
	@Test
	public void backInTheTitleBarCloses() throws Exception {
		AttendanceDetail detail = Robolectric.buildActivity(AttendanceDetail.class).setup().get();
		settle(1);
		ImageView back = detail.findViewById(R.id.back);

		// The arrow has a drawable, so it is visible and not an empty image.
		assertNotNull(back.getDrawable());
		Touch.tap(back);
		assertTrue(detail.isFinishing());
	}

	/** The clock's ticks come while the device is awake to show them; none of them wakes it. */
	@Test
	public void theClockTicksWithoutWakingTheDevice() throws Exception {
		Robolectric.buildActivity(AttendanceDetail.class).setup().get();
		settle(1);

		// Counts the scheduled alarms whose saved intent targets ClockView.TimeReceiver.
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		int ticks = 0;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (ClockView.TimeReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
				ticks++;
				// RTC fires at a wall-clock time without waking the device, unlike RTC_WAKEUP.
				assertEquals(AlarmManager.RTC, alarm.getType());
			}
		}
		// Exactly one clock alarm is scheduled.
		assertEquals(1, ticks);
	}
}
