/*
 * Tests ending the working day in Robolectric against a stub server that answers the attendance
 * detail and submit calls. Each test signs a user in with location permissions granted. It then
 * opens either the start-work result for a day already begun or the end-work result built from a
 * hand-made submit record. On the start result, the end-work button first fetches the attendance
 * point, and a simulated location fix then decides whether a submit is sent. Other tests cover
 * refused checks, the shown percentage, where the end animation stops and the Back word.
 */
package com.quanorel.ingage.app.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;

/**
 * Ending work after the day was started: the place is checked against the attendance point, and a
 * fix within range is sent with its distance from that point.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceEndWorkTest {

	static final String DETAIL = "/mobile/attendance/detail.action";
	static final String SUBMIT = "/mobile/attendance/submit.action";

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() throws Exception {
		User user = ServerRule.signIn();
		user.setSession("t-1");
		UserPrefs.saveUser(user);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// The attendance point sits at the same coordinates the started day carries, with a scope
		// of 500, so only the position of the later fix decides whether a submit happens; tests
		// that need a refusal replace this reply before opening the screen.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"latitude\":\"31.2304\",\"longitude\":\"121.4737\",\"scope\":\"500\"}}");
		server.reply(SUBMIT, "{\"scode\":\"0\",\"body\":{\"currentTimeMillis\":1700000000000}}");
	}

	/**
	 * Builds the start-work result from a submit record for the same point and scope the server
	 * reports, so the end-work flow has a started day to end.
	 */
	AttendanceStartWorkResult startedDay() {
		JsonAttendanceSubmit started = new JsonAttendanceSubmit();
		started.latitude = "31.2304";
		started.longitude = "121.4737";
		started.scope = 500;
		started.firstTime = 1700000000000L;
		started.workingBegin = 1700000000000L;
		Intent intent = new Intent().putExtra(AttendanceStartWorkResult.attendanceSubmitKey, started);
		return Robolectric.buildActivity(AttendanceStartWorkResult.class, intent).setup().get();
	}

	/** The end-work result of a day whose sign-off came the given minutes after the start, of the scheduled minutes. */
	AttendanceEndWorkResult endedDay(long workedMinutes, long scheduledMinutes) {
		JsonAttendanceSubmit day = new JsonAttendanceSubmit();
		// The chained assignment makes the scheduled start and the actual first sign-in the same
		// instant, so only the two minute counts shape the day.
		day.workingBegin = day.firstTime = 1700000000000L;
		// Minutes become milliseconds here: endedDay(29, 100) puts workingEnd at start + 6,000,000
		// and lastTime at start + 1,740,000.
		day.workingEnd = day.workingBegin + scheduledMinutes * 60000L;
		day.lastTime = day.firstTime + workedMinutes * 60000L;
		Intent ended = new Intent().putExtra(AttendanceEndWorkResult.EXTRA_SUBMIT_KEY, day);
		return Robolectric.buildActivity(AttendanceEndWorkResult.class, ended).setup().get();
	}

	void moveTo(double latitude, double longitude) {
		MapSwitchTest.simulateFix(latitude, longitude);
		// Idling the main looper delivers the fix and whatever the activity posts in reply before
		// the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void endWorkWithinRangeSendsTheDistance() throws Exception {
		AttendanceStartWorkResult result = startedDay();
		result.findViewById(R.id.btn_endWork).performClick();
		server.await(DETAIL);

		// A shift of 0.0001 degrees of latitude is about 11.1 m, well inside the scope, so a
		// submit is expected and its deviation should be 11, with 10 to 12 allowed for rounding.
		moveTo(31.2305, 121.4737);
		server.await(SUBMIT);

		int deviation = Integer.parseInt(server.request(SUBMIT).param("deviation"));
		assertTrue("deviation " + deviation, deviation >= 10 && deviation <= 12);
		assertEquals("31.2305", server.request(SUBMIT).param("latitude"));
	}

	@Test
	public void endWorkOutOfRangeSendsNothing() throws Exception {
		AttendanceStartWorkResult result = startedDay();
		result.findViewById(R.id.btn_endWork).performClick();
		server.await(DETAIL);

		// 31.30 lies 0.0696 degrees north of the point, about 7.7 km, far outside the scope of
		// 500.
		moveTo(31.30, 121.4737);
		// A short real wait followed by an idle gives any submit that was going to happen time to
		// arrive, so the null below means none was sent rather than none yet.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(server.request(SUBMIT));
	}

	/** A refused check before ending work closes the waiting dialog and tells the user. */
	@Test
	public void aRefusedEndWorkCheckClosesTheWaitAndSaysSo() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"1\"}");
		AttendanceStartWorkResult result = startedDay();
		result.findViewById(R.id.btn_endWork).performClick();
		server.await(DETAIL);

		// A refusal must both close the waiting dialog and leave a toast; checking only one would
		// pass if the dialog stayed open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/** The same on the end result screen, where ending work again is checked first. */
	@Test
	public void aRefusedCheckOnTheEndResultClosesTheWaitAndSaysSo() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"1\"}");
		AttendanceEndWorkResult result = endedDay(8 * 60, 8 * 60);
		result.findViewById(R.id.btn_endWork).performClick();
		server.await(DETAIL);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/** 29 minutes of a 100-minute day is 29 %, not one less. */
	@Test
	public void theWorkedShareIsShownRounded() throws Exception {
		// 29 of 100 minutes comes out as exactly 29 %, so a result of 28 % would show the value
		// being truncated after an inexact division instead of rounded.
		AttendanceEndWorkResult result = endedDay(29, 100);

		assertEquals("29%", result.overPercentView.getText().toString());
	}

	/** The end animation of a day worked twice over stops on 200 %, not on the 100 % of the lap. */
	@Test
	public void theEndAnimationStopsOnAWholeMultipleOfAHundred() throws Exception {
		AttendanceEndWorkResult result = endedDay(200, 100);
		// The progress starts from zero so the ticks below replay the whole animation rather than
		// continuing from what setup drew.
		result.donutProgress.setProgress(0);
		result.timer4animation = new Timer();
		EndWorkTimerTask task = new EndWorkTimerTask(result);
		// Each run is one tick executed directly on the test thread, with no timer scheduling; 300
		// ticks give the animation room to reach its stop at 200 %.
		for (int tick = 0; tick < 300; tick++) {
			new ProgressTickRunnable(task).run();
		}

		assertEquals("200%", result.overPercentView.getText().toString());
	}

	@Test
	public void theDaysResultsCloseFromTheirBackWord() throws Exception {
		AttendanceStartWorkResult started = startedDay();
		Touch.tap(started, "Back");
		assertTrue(started.isFinishing());

		JsonAttendanceSubmit day = new JsonAttendanceSubmit();
		day.workingBegin = day.firstTime = 1700000000000L;
		// An eight-hour day worked in full: 8 * 3600000 ms is added to both the scheduled end and
		// the last sign-in.
		day.workingEnd = day.lastTime = 1700000000000L + 8 * 3600000L;
		Intent ended = new Intent().putExtra(AttendanceEndWorkResult.EXTRA_SUBMIT_KEY, day);
		AttendanceEndWorkResult result = Robolectric.buildActivity(AttendanceEndWorkResult.class, ended).setup().get();
		Touch.tap(result, "Back");
		assertTrue(result.isFinishing());
	}
}
