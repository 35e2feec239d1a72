/*
 * Exercises the profile edit screen and the custom-period picker against a stub server rule that
 * starts signed in. Each edit test builds the screen through open(), acts on its views, then waits
 * until the activity finishes before reading the recorded update request. The period test drives
 * two date dialogs in turn before confirming and reads the result intent.
 */
package com.quanorel.ingage.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.common.TextareaEdit;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Modifying a profile (with its expertise) and choosing the custom period of the profile's actions. */
@RunWith(RobolectricTestRunner.class)
public class ProfileModifyTest {

	static final String UPDATE = "/mobile/profile/update.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Prefills both a name and an expertise, so the expertise editor is handed a known value and
	 * the name check starts from a valid name.
	 */
	ProfileModify open() {
		JsonProfile profile = new JsonProfile();
		profile.setName("Demo");
		profile.setExpertise("Retail");
		return Robolectric.buildActivity(ProfileModify.class, new Intent().putExtra("profile", profile)).setup().get();
	}

	@Test
	public void theEditedExpertiseIsSavedAndReturned() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"uid\":1001,\"name\":\"DemoChen\",\"expertise\":\"Retail and FMCG\"}}");
		ProfileModify modify = open();

		modify.findViewById(R.id.expertise).performClick();
		// Tapping the expertise row starts a separate editor instead of editing in place; the
		// started intent is read from the shadow, and the editor activity itself never runs.
		Intent editor = shadowOf(modify).getNextStartedActivity();
		assertEquals(TextareaEdit.class.getName(), editor.getComponent().getClassName());
		assertEquals("Retail", editor.getStringExtra("value"));
		// Delivering a RESULT_OK result as if the editor had closed; the new text must reach the
		// form before confirm, or the old expertise would be posted.
		shadowOf(modify).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("value", "Retail and FMCG"));
		((EditText) modify.findViewById(R.id.name_input)).setText("DemoChen");
		modify.findViewById(R.id.confirm).performClick();
		// The save is asynchronous, and waiting on isFinishing rather than on the request also
		// covers the reply being handled.
		server.await(modify::isFinishing);

		assertEquals("Retail and FMCG", server.request(UPDATE).param("paramMap['expertise']"));
		assertEquals("DemoChen", server.request(UPDATE).param("paramMap['name']"));
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		// The name from the server reply is expected to end up in the stored user.
		assertEquals("DemoChen", UserPrefs.loadUser().getName());
	}

	@Test
	public void aNameTypedWithATrailingSpaceIsSentWithoutIt() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"uid\":1001,\"name\":\"DemoChen\"}}");
		ProfileModify modify = open();

		((EditText) modify.findViewById(R.id.name_input)).setText("DemoChen ");
		modify.findViewById(R.id.confirm).performClick();
		server.await(modify::isFinishing);

		// The typed value carries a trailing space, and the posted name field arrives without it.
		assertEquals("DemoChen", server.request(UPDATE).param("paramMap['name']"));
	}

	@Test
	public void theIconRowOffersAPhotoOrAPicture() {
		ProfileModify modify = open();

		Touch.tap(modify, "Profile icon");
		assertTrue(Touch.text(modify, "Take a photo").isShown());
	}

	@Test
	public void aNameWithPunctuationIsRefused() {
		ProfileModify modify = open();

		((EditText) modify.findViewById(R.id.name_input)).setText("Demo!");
		modify.findViewById(R.id.confirm).performClick();

		// A null recorded request means no call reached the stub, and the screen stays open so the
		// name can be corrected.
		assertNull(server.request(UPDATE));
		assertFalse(modify.isFinishing());
	}

	@Test
	public void theCustomPeriodNeedsBothDatesAndReturnsThem() {
		ProfileExpertiseCustom custom = Robolectric.buildActivity(ProfileExpertiseCustom.class).setup().get();
		// Confirming with neither date chosen keeps the screen open.
		custom.findViewById(R.id.confirm).performClick();
		assertFalse(custom.isFinishing());

		for (int id : new int[] {R.id.start_time, R.id.end_time}) {
			custom.findViewById(id).performClick();
			// Each row click opens a new date dialog, and getLatestDialog returns the one just
			// shown.
			DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// Months are zero-based here, so index 2 appears as "03" in the row text; the start
			// gets day 1 and the end day 31, so the end is later.
			dialog.updateDate(2026, 2, id == R.id.start_time ? 1 : 31);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs whatever the button click posted to the main thread before the next row is
			// opened.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The chosen date appears in the row's choose_now child as year-month-day with zero-padded
		// fields.
		assertEquals("2026-03-01", ((TextView) custom.findViewById(R.id.start_time).findViewById(R.id.choose_now)).getText().toString());
		custom.findViewById(R.id.confirm).performClick();

		assertTrue(custom.isFinishing());
		Intent result = shadowOf(custom).getResultIntent();
		// The returned start must equal the activity's own startTime field; the 0 default would
		// show up if the extra were missing.
		assertEquals(custom.startTime, result.getLongExtra("start_time", 0));
		assertTrue(result.getLongExtra("end_time", 0) > result.getLongExtra("start_time", 0));
	}
}
