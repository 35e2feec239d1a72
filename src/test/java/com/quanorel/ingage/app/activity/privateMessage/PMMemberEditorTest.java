/*
 * Tests a group conversation's settings screen, PMMemberEditor, which is opened with a JsonPM of
 * type group in its "pm" extra. Quitting and removing a member each send a request to the server,
 * which must be answered, and the test checks both the request and the editor's result or updated
 * member list. Muting is stored in the editor's preferences under the conversation id. A separate
 * test follows the title row into MessageTitleEdit and checks that its save sends the new title.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A group conversation's settings: leaving the group, and muting it. */
@RunWith(RobolectricTestRunner.class)
public class PMMemberEditorTest {

	/**
	 * Path of the quit call; both the canned reply and the request check use it.
	 */
	static final String QUIT = "/mobile/private-msg/quit-chat.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	PMMemberEditor open() {
		JsonPM pm = new JsonPM();
		pm.id = 42;
		pm.type = JsonPM.TYPE_GROUP;
		pm.title = "Team";
		pm.members = "1001,7,8";
		// The conversation is passed in the "pm" extra; conversation and preferences are later
		// read directly from the editor.
		return Robolectric.buildActivity(PMMemberEditor.class, new Intent().putExtra("pm", pm)).setup().get();
	}

	@Test
	public void leavingTheGroupTellsTheServerAndReturnsTheConversation() throws Exception {
		server.reply(QUIT, "{\"scode\":\"0\"}");
		PMMemberEditor editor = open();

		editor.quitGroup();
		// quitGroup returns before the server answers, so the test waits for the request before
		// checking the result.
		server.await(QUIT);

		assertEquals("42", server.request(QUIT).param("pmId"));
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The result intent carries the conversation's id as a long extra "pm_id", so the caller
		// knows which conversation was left.
		assertEquals(42L, shadowOf(editor).getResultIntent().getLongExtra("pm_id", 0));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void removingAMemberDropsOnlyThatIdFromTheMemberList() throws Exception {
		server.reply("/mobile/wx/remove-member.action", "{\"scode\":\"0\"}");
		PMMemberEditor editor = open();
		// Members are overwritten so the list holds both 7 and 27, and removing one id can be
		// shown to leave the other.
		editor.conversation.members = "1001,7,27,8";

		editor.removeMember("7");
		server.await("/mobile/wx/remove-member.action");

		// Removing "7" from "1001,7,27,8" gives "1001,27,8": 27 stays even though it contains the
		// digit 7, so the match is on whole comma-separated ids.
		assertEquals("1001,27,8", editor.conversation.members);
	}

	@Test
	public void mutingIsKeptPerConversation() {
		PMMemberEditor editor = open();

		// The listener works on the editor passed to it, setting conversation.mute and writing the
		// preference.
		new NoDisturbSwitchListener(editor).onSwitchOn();

		assertEquals(1, editor.conversation.mute);
		// The preference key is the conversation id "42". Each read's default is the opposite of
		// the expected value, so a missing key fails the assertion.
		assertEquals(1, editor.preferences.getInt("42", 0));
		new NoDisturbSwitchListener(editor).onSwitchOff();
		assertEquals(0, editor.preferences.getInt("42", 1));
	}

	@Test
	public void theTitleRowOpensTheTitleEditorWhoseSaveSendsTheNewTitle() throws Exception {
		server.reply("/mobile/private-msg/change-title-reply.action", "{\"scode\":\"0\",\"body\":{}}");
		PMMemberEditor editor = open();

		Touch.tap(editor, "Team");
		// The intent the editor started is used to build MessageTitleEdit, so the title editor
		// sees exactly what the row sent.
		MessageTitleEdit edit = Robolectric.buildActivity(MessageTitleEdit.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		((EditText) edit.findViewById(R.id.textarea)).setText("Sales team");
		Touch.tap(edit, "Save");
		server.await("/mobile/private-msg/change-title-reply.action");

		assertEquals("42", server.request("/mobile/private-msg/change-title-reply.action").param("pmId"));
		assertEquals("Sales team", server.request("/mobile/private-msg/change-title-reply.action").param("title"));
	}
}
