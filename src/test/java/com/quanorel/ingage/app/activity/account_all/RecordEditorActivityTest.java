/*
 * Tests RecordEditorActivity, the sign-in editor, built from extras naming a record (arSystemId,
 * arItemId), an activity type, a category and a JsonLocation. Sending posts those values with the
 * typed text to ADD, then finishes with RESULT_OK. When no record is named, confirm stays disabled
 * until SendQuickSignIn returns a chosen object. Other tests cover a stop/restart lifecycle
 * keeping the location label, cancel-and-confirm clearing the saved draft, and the hold-to-record
 * timer with its too-short taps.
 */
package com.quanorel.ingage.app.activity.account_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.SendQuickSignIn;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in record editor: send a sign-in for a record, choose the record first, discard a draft. */
@RunWith(RobolectricTestRunner.class)
public class RecordEditorActivityTest {

	/**
	 * Both the queued reply and the asserted request parameters use this endpoint.
	 */
	static final String ADD = "/mobile/activity-record-new/add.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	// the extras a sign-in from a record (ObjectMain) or from the record list (ActivityList, arItemId "") carries
	ActivityController<RecordEditorActivity> build(String arSystemId, String arItemId) {
		// The JsonLocation's name is what the location row shows, and its last string is what is
		// posted as the location parameter.
		Intent intent = new Intent().putExtra("arItemId", arItemId).putExtra("arSystemId", arSystemId)
				.putExtra("activityTypeId", "7").putExtra("categoryId", "11")
				.putExtra("location", new JsonLocation("l1", "Dock 4", "Harbour Rd", 39904200, 116407400, "Harbour Rd 4"));
		// Returns the controller rather than the activity so a test can drive further lifecycle
		// steps.
		return Robolectric.buildActivity(RecordEditorActivity.class, intent).setup();
	}

	RecordEditorActivity open(String arSystemId, String arItemId) {
		return build(arSystemId, arItemId).get();
	}

	/**
	 * The reply is queued before the click, and the wait ends once the editor starts finishing.
	 */
	void send(RecordEditorActivity editor) throws Exception {
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{}}");
		editor.confirmButton.performClick();
		server.await(editor::isFinishing);
	}

	@Test
	public void aSignInIsSentForTheRecord() throws Exception {
		RecordEditorActivity editor = open("510", "42");
		editor.editorText.setText("Met the buyer");

		send(editor);

		// Each extra is posted as given, the content comes from editorText, and location is the
		// JsonLocation's last string.
		assertEquals("510", server.request(ADD).param("arSystemId"));
		assertEquals("42", server.request(ADD).param("arItemId"));
		assertEquals("7", server.request(ADD).param("activityTypeId"));
		assertEquals("Met the buyer", server.request(ADD).param("content"));
		assertEquals("Harbour Rd 4", server.request(ADD).param("location"));
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
	}

	@Test
	public void aSignInWithoutARecordAsksForOneFirst() throws Exception {
		// With empty ids there is no record to sign in against, so confirm starts disabled.
		RecordEditorActivity editor = open("", "");
		assertFalse(editor.confirmButton.isEnabled());

		editor.findViewById(R.id.entity).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(SendQuickSignIn.class.getName(), pick.getComponent().getClassName());
		JsonAccount account = new JsonAccount();
		account.id = 77;
		account.name = "Acme";
		// Returning account 77 under chosen_object enables confirm. The send then posts arItemId
		// 77 with arSystemId 510, so choosing an account also sets the system id.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("chosen_object", account));
		assertTrue(editor.confirmButton.isEnabled());

		send(editor);
		assertEquals("510", server.request(ADD).param("arSystemId"));
		assertEquals("77", server.request(ADD).param("arItemId"));
	}

	/** The relate row opens the record picker, which closes by its back. */
	@Test
	public void theRelateRowOpensThePickerThatClosesByItsBack() {
		RecordEditorActivity editor = open("", "");

		Touch.tap(editor.findViewById(R.id.entity));
		// The picker is built from the intent the relate row started, so it opens with the
		// editor's extras.
		SendQuickSignIn pick = Robolectric.buildActivity(SendQuickSignIn.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		Touch.tap(pick.findViewById(R.id.back));

		assertTrue(pick.isFinishing());
	}

	/** Back from the background, the chosen location still shows its name. */
	@Test
	public void theChosenLocationStillShowsAfterTheAppComesBack() {
		ActivityController<RecordEditorActivity> editor = build("510", "42");

		// A full pause, stop, restart, start and resume cycle, as when the app returns from the
		// background.
		editor.pause().stop().restart().start().resume();

		assertEquals("Dock 4", ((TextView) editor.get().findViewById(R.id.object_feed_location)).getText().toString());
	}

	@Test
	public void confirmingCancelDiscardsTheDraft() {
		RecordEditorActivity editor = open("510", "42");
		editor.editorText.setText("half written");

		editor.findViewById(R.id.cancel).performClick();
		// Cancel opens a dialog whose confirm finishes the editor. The draft is checked against
		// the empty string, not null, which tells a cleared draft apart from one never written.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		assertTrue(editor.isFinishing());
		assertEquals("", AppContext.getInstance().getPreferences().getString("activity_record_draft", null));
	}

	@Test
	public void holdingTheRecordButtonShowsTheRecordingTime() {
		RecordEditorActivity editor = open("510", "42");
		// The new_recording button first reveals the recording area that holds the record button.
		editor.findViewById(R.id.new_recording).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.the_recording_area).getVisibility());

		// An ACTION_DOWN at (5, 5) alone starts recording: record_view appears and record_time
		// reads from zero.
		editor.findViewById(R.id.begin_the_recording).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));

		assertEquals(View.VISIBLE, editor.findViewById(R.id.record_view).getVisibility());
		assertTrue(((TextView) editor.findViewById(R.id.record_time)).getText().toString().startsWith("0"));
	}

	/** A second short tap is turned away as too short like the first, and its notice goes. */
	@Test
	public void aSecondShortTapOnTheRecordButtonIsAlsoTooShort() {
		RecordEditorActivity editor = open("510", "42");
		editor.findViewById(R.id.new_recording).performClick();
		View button = editor.findViewById(R.id.begin_the_recording);

		// Two down-and-up pairs with no time between them, each followed by three seconds of
		// main-looper time so the delayed hiding of the too-short notice can run. After both
		// rounds record_view must be GONE.
		for (int i = 0; i < 2; i++) {
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}

		assertEquals(View.GONE, editor.findViewById(R.id.record_view).getVisibility());
	}
}
