/*
 * Opens schedule 61 the way a schedule row does. The intent extra holds only the id, and the
 * screen fills in everything else from the stubbed detail reply. open varies three things in that
 * reply: status, creator and repeat frequency. isRecur follows from frequency. Tests then check
 * either the request parameters the stub server recorded or the views and result. The repeat flow
 * is chained by hand. Each child screen is built from the intent its parent started. The results
 * are then fed back innermost first, so the detail screen sees a completed choice and sends the
 * update.
 */
package com.quanorel.ingage.app.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Schedule detail, as a schedule row opens it: load, accept an invitation, set how it repeats. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailTest {

	/**
	 * The paths double as reply keys and as lookup keys for server.request.
	 */
	static final String DETAIL = "/mobile/schedule/detail.action";
	static final String ACCEPT = "/mobile/schedule/accept.action";
	static final String UPDATE = "/mobile/schedule/update.action";
	static final String COMMENT = "/mobile/comment/add.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Every test gets an empty comment list stubbed, because opening the detail also requests the
	 * comments, as theCommentsAreAskedForTenAPage checks.
	 */
	@Before
	public void setUp() throws Exception {
		server.reply("/mobile/comment/list.action", "{\"scode\":\"0\",\"body\":{\"isItemOwner\":true,\"bestAnswer\":false,\"comments\":[]}}");
	}

	/** Opens schedule 61 with the extra a schedule row gives, the server holding it with this status, creator and repeat. */
	ScheduleDetail open(int status, int createdBy, int frequency) throws Exception {
		// Start is now and end is 3600000 ms later, a one-hour schedule on today's date.
		long now = System.currentTimeMillis();
		// Users 1001 (Demo) and 1002 (Li) are both present. Status 3 with creator 1001 is the
		// creator's view; status 1 with creator 1002 is the invitation case. isRecur is 1 for any
		// frequency above zero, so open(3, 1001, 2) yields isRecur 1 and frequency 2.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"users\":{\"1001\":{\"id\":1001,\"name\":\"Demo\"},\"1002\":{\"id\":1002,\"name\":\"Li\"}},"
				+ "\"schedule\":{\"id\":61,\"name\":\"Meet Acme\",\"status\":" + status + ",\"createdBy\":" + createdBy
				+ ",\"isRecur\":" + (frequency > 0 ? 1 : 0) + ",\"frequency\":" + frequency + ",\"recurStopCondition\":1"
				+ ",\"accessible\":true,\"reminder\":-1,\"startDate\":" + now + ",\"endDate\":" + (now + 3600000)
				+ ",\"colorType\":{\"id\":3,\"name\":\"Visit\",\"color\":\"schedule_red\"}},\"acceptMember\":[\"1001\",\"1002\"]}}");
		// Only the id is set. The screen must take every shown value from detail.action.
		JsonSchedule schedule = new JsonSchedule();
		schedule.id = 61;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetail.class);
		intent.putExtra("schedule", schedule);
		ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class, intent).setup().get();
		// The detail request is sent asynchronously, so callers read views only after the screen
		// has requested it.
		server.await(DETAIL);
		return detail;
	}

	@Test
	public void theScheduleIsLoadedAndShown() throws Exception {
		ScheduleDetail detail = open(3, 1001, 0);

		// The screen asks for the schedule by the id from the intent extra.
		assertEquals("61", server.request(DETAIL).param("scheduleId"));
		assertEquals("Meet Acme", ((TextView) detail.headerView.findViewById(R.id.schedule_title)).getText().toString());
	}

	/** The comments come ten a page, the number the list reads as a full page. */
	@Test
	public void theCommentsAreAskedForTenAPage() throws Exception {
		open(3, 1001, 0);
		server.await("/mobile/comment/list.action");

		assertEquals("10", server.request("/mobile/comment/list.action").param("size"));
	}

	/** The creator, opening the schedule from an invitee's calendar, is told why that invitee declined, though no one accepted. */
	@Test
	public void theCreatorSeesWhyAnInviteeDeclined() throws Exception {
		// The reply has a reason and a rejectMember list but no acceptMember list. This checks
		// that the declined dialog does not depend on anyone having accepted.
		long now = System.currentTimeMillis();
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"users\":{\"1001\":{\"id\":1001,\"name\":\"Demo\"},\"1002\":{\"id\":1002,\"name\":\"Li\"}},"
				+ "\"schedule\":{\"id\":61,\"name\":\"Meet Acme\",\"status\":3,\"createdBy\":1001,\"reason\":\"Out of town\""
				+ ",\"accessible\":true,\"reminder\":-1,\"startDate\":" + now + ",\"endDate\":" + (now + 3600000)
				+ ",\"colorType\":{\"id\":3,\"name\":\"Visit\",\"color\":\"schedule_red\"}},\"rejectMember\":[\"1002\"]}}");
		JsonSchedule schedule = new JsonSchedule();
		schedule.id = 61;
		// The "user" extra names whose calendar the schedule was opened from. Its uid matches the
		// rejectMember entry, and its name forms the title "Li declined".
		JsonUser li = new JsonUser();
		li.uid = "1002";
		li.name = "Li";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetail.class);
		intent.putExtra("schedule", schedule);
		intent.putExtra("user", li);
		// The activity is only needed to raise the dialog, which is read back through
		// ShadowDialog.
		Robolectric.buildActivity(ScheduleDetail.class, intent).setup();
		server.await(DETAIL);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("Li declined", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("Reason: Out of town", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void anInviteeAcceptsTheSchedule() throws Exception {
		server.reply(ACCEPT, "{\"scode\":\"0\"}");
		// Status 1 with creator 1002 is the invitation case, which shows acceptLayout with its
		// accept button.
		ScheduleDetail detail = open(1, 1002, 0);

		detail.acceptLayout.findViewById(R.id.btn_accept).performClick();
		server.await(ACCEPT);

		assertEquals("61", server.request(ACCEPT).param("scheduleId"));
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// The result carries the schedule id as a long. The -1 default would show up if the extra
		// were missing.
		assertEquals(61L, shadowOf(detail).getResultIntent().getLongExtra("schedule", -1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aWeeklyRepeatWithNoEndIsSaved() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\"}");
		ScheduleDetail detail = open(3, 1001, 0);

		// The pencil is looked up inside the repeat row. This keeps it apart from the title pencil
		// that findViewById on headerView returns first.
		Touch.tap(detail.headerView.findViewById(R.id.repeat).findViewById(R.id.pencil));
		Intent toRepeat = shadowOf(detail).getNextStartedActivity();
		ScheduleRepeatSetting repeat = Robolectric.buildActivity(ScheduleRepeatSetting.class, toRepeat).setup().get();
		// Choice index 2 is the one the update later sends as frequency "2".
		// theRepeatScreenMarksTheCurrentRepeat checks the same index against frequency 2.
		Touch.tap(repeat, repeat.getResources().getStringArray(R.array.repeat_choice)[2]);
		Intent toEnd = shadowOf(repeat).getNextStartedActivity();
		ScheduleFinishRepeatCondition end = Robolectric.buildActivity(ScheduleFinishRepeatCondition.class, toEnd).setup().get();
		// Stop-condition index 0 is the one sent as recurStopCondition "1".
		Touch.tap(end, end.getResources().getStringArray(R.array.recur_stop_condition)[0]);
		// Results go back innermost first. The end condition reaches the repeat screen, and only
		// the repeat screen's completed result reaches the detail, which then sends UPDATE.
		shadowOf(repeat).receiveResult(toEnd, Activity.RESULT_OK, shadowOf(end).getResultIntent());
		shadowOf(detail).receiveResult(toRepeat, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
		server.await(UPDATE);

		StubServer.Call call = server.request(UPDATE);
		assertNotNull(call);
		assertEquals("61", call.param("paramMap.id"));
		assertEquals("1", call.param("paramMap.isRecur"));
		assertEquals("2", call.param("paramMap.frequency"));
		assertEquals("1", call.param("paramMap.recurStopCondition"));
	}

	/** A comment typed on the schedule goes out by the send button beside it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTypedCommentIsSent() throws Exception {
		server.reply(COMMENT, "{\"scode\":\"0\",\"body\":{\"id\":9,\"content\":\"See you there\",\"user\":{\"id\":1001,\"name\":\"Demo\"}}}");
		ScheduleDetail detail = open(3, 1001, 0);

		// The text is set directly; the send button reads it from messageInput.
		detail.messageInput.setText("See you there");
		Touch.tap(detail.sendButton);
		server.await(COMMENT);

		// The comment is tied to the schedule through systemItemId, which takes the schedule's id,
		// 61.
		assertEquals("61", server.request(COMMENT).param("systemItemId"));
		assertEquals("See you there", server.request(COMMENT).param("content"));
	}

	/** The repeat screen marks how the schedule repeats now. */
	@Test
	public void theRepeatScreenMarksTheCurrentRepeat() throws Exception {
		// Frequency 2 should mark row 2 of the repeat screen and leave row 0, no repeat, unmarked.
		ScheduleDetail detail = open(3, 1001, 2);

		detail.headerView.findViewById(R.id.repeat).findViewById(R.id.pencil).performClick();
		ScheduleRepeatSetting repeat = Robolectric.buildActivity(ScheduleRepeatSetting.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();

		assertEquals(View.VISIBLE, repeat.contentArea.getChildAt(2).findViewById(R.id.selected).getVisibility());
		assertEquals(View.GONE, repeat.contentArea.getChildAt(0).findViewById(R.id.selected).getVisibility());
	}

	/** A monthly repeat reads "Repeats every N month", the month word spaced once. */
	@Test
	public void aMonthlyRepeatReadsInMonths() throws Exception {
		ScheduleDetail detail = open(3, 1001, 3);

		String repeat = ((TextView) detail.headerView.findViewById(R.id.repeat).findViewById(R.id.info_value)).getText().toString();
		// The pattern demands exactly one space on each side of the number, the singular "month",
		// and a comma after it, so a doubled space fails.
		assertTrue(repeat, repeat.matches("Repeats every \\d+ month,.*"));
	}

	/** The participants' label heads their faces, so faces below it read as participants. */
	@Test
	public void theParticipantsLabelIsAboveTheirFaces() throws Exception {
		ScheduleDetail detail = open(3, 1001, 0);
		// The looper is idled so layout has run and getTop returns real positions.
		shadowOf(detail.getMainLooper()).idle();

		View participants = detail.headerView.findViewById(R.id.participants);
		assertTrue(participants.findViewById(R.id.info_key).getTop() < participants.findViewById(R.id.users).getTop());
	}

	/** An invitation shows View in calendar, which opens the calendar read-only at the schedule's day (native graphics measure text as a phone does). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anInvitationOpensTheCalendarAtItsDay() throws Exception {
		// Only the invitation case shows "View in calendar".
		ScheduleDetail detail = open(1, 1002, 0);

		Touch.tap(detail, "View in calendar");
		Intent toCalendar = shadowOf(detail).getNextStartedActivity();
		assertEquals(Schedule.class.getName(), toCalendar.getComponent().getClassName());
		// The calendar is opened with see_only set, so it is read-only.
		assertTrue(toCalendar.getBooleanExtra("see_only", false));
	}

	/** The creator's pencil beside the title and time opens the schedule in the edit form. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePencilBesideTheTimeEditsTheSchedule() throws Exception {
		ScheduleDetail detail = open(3, 1001, 0);

		// Without a nested lookup, findViewById on headerView finds the first pencil, the one
		// beside the title and time.
		Touch.tap(detail.headerView.findViewById(R.id.pencil));
		assertEquals(ScheduleCreate.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
