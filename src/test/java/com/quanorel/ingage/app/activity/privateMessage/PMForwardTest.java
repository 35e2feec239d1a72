/*
 * Tests the forward screen by saving one conversation to the local database and then opening
 * PMForward with a message in its intent. The test waits until the screen's pmList fills from that
 * database, taps the conversation's row and checks the forward request the server gets. It also
 * checks the result the screen hands back. A second test checks the row and title bar layout and
 * that Cancel closes the screen. ServerRule signs the user in before each test and answers the
 * forward call with a canned reply.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forwarding a message: the saved conversations are offered and the chosen one gets the message. */
@RunWith(RobolectricTestRunner.class)
public class PMForwardTest {

	/**
	 * Path of the forward call, used both to set the canned reply and to read back the request
	 * that was sent.
	 */
	static final String FORWARD = "/mobile/wx/forward.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Runs every task queued on the main looper, then sleeps briefly so work on other threads can
	 * post its result before the next check.
	 */
	void idle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20);
	}

	/** Saves the conversation "Sales team" and opens the forward screen as a message's menu does. */
	PMForward open() throws Exception {
		// The conversation saved here must be on disk before the activity is built, because the
		// screen fills pmList from the database while it starts.
		JsonPM saved = new JsonPM();
		saved.id = 42;
		saved.title = "Sales team";
		saved.members = "1001,7,8";
		saved.lastTime = 1700000000000L;
		// currentUserId matches the signed-in user 1001, which is also the first id in members.
		saved.currentUserId = "1001";
		PrivateMessageDbHelper helper = new PrivateMessageDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.savePm(db, saved, false);
		// Closing the helper after the save lets the activity open the database itself.
		helper.close();
		JsonMessage message = new JsonMessage();
		message.messageId = 900;
		message.content = "Hello";

		// The extras play the message menu's part: "value" carries the message and "pm_detail_id"
		// carries its id, 900.
		PMForward forward = Robolectric.buildActivity(PMForward.class,
				new Intent().putExtra("value", message).putExtra("pm_detail_id", 900L)).setup().get();
		// Polls at most 150 times at 20 ms of sleep each, so about 3 seconds, and stops as soon as
		// pmList holds an entry.
		for (int i = 0; i < 150 && forward.pmList.isEmpty(); i++) {
			idle();
		}
		return forward;
	}

	@Test
	public void theMessageIsForwardedToTheChosenConversation() throws Exception {
		server.reply(FORWARD, "{\"scode\":\"0\"}");
		PMForward forward = open();
		assertEquals(1, forward.pmList.size());
		// pmList holds one conversation, yet its row is read at adapter position 1, so the adapter
		// puts one row ahead of the conversations.
		View row = forward.listView.getAdapter().getView(1, null, forward.listView);
		row.performClick();
		// The forward reply is handled asynchronously, so the loop idles until the activity starts
		// finishing, for up to 150 rounds.
		for (int i = 0; i < 150 && !forward.isFinishing(); i++) {
			idle();
		}

		// pmDetailId carries the message id 900 and pmId carries the chosen conversation's id 42,
		// both sent as strings.
		assertEquals("900", server.request(FORWARD).param("pmDetailId"));
		assertEquals("42", server.request(FORWARD).param("pmId"));
		assertEquals(Activity.RESULT_OK, shadowOf(forward).getResultCode());
		// The caller learns of success from the boolean extra "pm_forward_success", set alongside
		// RESULT_OK.
		assertTrue(shadowOf(forward).getResultIntent().getBooleanExtra("pm_forward_success", false));
		assertTrue(forward.isFinishing());
	}

	@Test
	public void aConversationReadsOnOneLineAndCancelOnTheBarCloses() throws Exception {
		PMForward forward = open();
		// One more idle lets layout settle, so that the positions read below are real.
		shadowOf(Looper.getMainLooper()).idle();

		View topic = Touch.text(forward, "Sales team");
		View count = ((View) topic.getParent()).findViewById(R.id.count);
		View icons = ((View) topic.getParent()).findViewById(R.id.icons);
		assertTrue(count.isShown() && count.getWidth() > 0);
		int[] topicAt = new int[2], countAt = new int[2], iconsAt = new int[2];
		topic.getLocationInWindow(topicAt);
		count.getLocationInWindow(countAt);
		icons.getLocationInWindow(iconsAt);
		// On the x axis the order must be icons, then topic, then count, with no overlap: each
		// view starts at or after the right edge of the one before it.
		assertTrue(topicAt[0] >= iconsAt[0] + icons.getWidth() && countAt[0] >= topicAt[0] + topic.getWidth());
		// The count's top edge lies above the topic's bottom edge, so the two share a line and the
		// count is not wrapped below.
		assertTrue(countAt[1] < topicAt[1] + topic.getHeight());
		// Cancel is a word on the title bar, beside the title, with a finger's room
		View cancel = Touch.text(forward, "Cancel");
		View title = Touch.text(forward, "Choose");
		int[] cancelAt = new int[2], titleAt = new int[2];
		cancel.getLocationInWindow(cancelAt);
		title.getLocationInWindow(titleAt);
		// The title's top is above Cancel's bottom, so they sit on one bar, and Cancel is at least
		// 40 dp tall; on a density 2 screen that is 80 px.
		assertTrue(titleAt[1] < cancelAt[1] + cancel.getHeight() && cancel.getHeight() >= 40 * forward.getResources().getDisplayMetrics().density);
		Touch.tap(cancel);
		assertTrue(forward.isFinishing());
	}
}
