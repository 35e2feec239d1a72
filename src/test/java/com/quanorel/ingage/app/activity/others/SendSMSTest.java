/*
 * Tests the send SMS screen for a signed-in user. pickContact grants the contact create
 * preference, opens the screen and taps the contact picker. It then returns a picked list: Ann,
 * with id 5 and the given mobile, followed by contacts with names only. The tests check what the
 * screen starts next: the SMS input with numbers and ids, or nothing when no number was picked.
 * Without that preference, opening the screen shows an alert instead.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.contact.ContactList;
import com.quanorel.ingage.app.activity.sales_leads.InputSMS;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Send SMS: the picked contacts' numbers go to the SMS input; none without numbers; without any permission it says so. */
@RunWith(RobolectricTestRunner.class)
public class SendSMSTest {

	@Before
	public void signedIn() {
		ServerRule.signIn();
	}

	SendSMS pickContact(String mobile, String... others) {
		// "1001contact" + CREATEABLE is set to true in the app preferences; the last test opens
		// the screen without it and gets the alert.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001contact" + JsonMenuItem.CREATEABLE, true).commit();
		SendSMS sms = Robolectric.buildActivity(SendSMS.class).setup().get();
		// Only the second picker is offered; select_1 is hidden.
		assertEquals(View.GONE, sms.findViewById(R.id.select_1).getVisibility());

		Touch.tap(sms.findViewById(R.id.select_2));
		Intent picker = shadowOf(sms).getNextStartedActivity();
		assertEquals(ContactList.class.getName(), picker.getComponent().getClassName());
		JsonContact contact = new JsonContact();
		contact.id = 5;
		contact.name = "Ann";
		contact.mobile = mobile;
		// The list keeps order: Ann first, then each extra name, which has no id and no mobile.
		ArrayList<JsonContact> chosen = new ArrayList<JsonContact>();
		chosen.add(contact);
		for (String name : others) {
			JsonContact other = new JsonContact();
			other.name = name;
			chosen.add(other);
		}
		// Delivers the list as the result of the picker request the screen started, so its result
		// handling runs as it would on a device.
		shadowOf(sms).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected", chosen));
		return sms;
	}

	@Test
	public void pickedContactsAreHandedToTheSmsInput() {
		SendSMS sms = pickContact("13800000000");

		Intent input = shadowOf(sms).getNextStartedActivity();
		assertEquals(InputSMS.class.getName(), input.getComponent().getClassName());
		// Each number is followed by a semicolon and each id by a comma, so one contact gives
		// "13800000000;" and "5,".
		assertEquals("13800000000;", input.getStringExtra("mobiles"));
		assertEquals("5,", input.getStringExtra("id"));
		// The input also gets SYSTEM_ID 518; the fallback 0 makes a missing extra fail here.
		assertEquals(518, input.getIntExtra("SYSTEM_ID", 0));
	}

	@Test
	public void theSmsInputNamesTheFirstTwoPickedAndCountsTheRest() {
		// Three contacts are picked: Ann with a number, then Bob and Cid with names only.
		SendSMS sms = pickContact("13800000000", "Bob", "Cid");

		InputSMS input = Robolectric.buildActivity(InputSMS.class, shadowOf(sms).getNextStartedActivity()).setup().get();
		// The label names the first two picked and counts the rest: with 3 picked, Ann and Bob are
		// named and 3 - 2 = 1 is counted.
		assertEquals("Ann,Bob and 1 more", ((TextView) input.findViewById(R.id.texView_name)).getText().toString());
	}

	@Test
	public void contactsWithoutANumberOpenNothing() {
		// An empty mobile counts as no number.
		SendSMS sms = pickContact("");

		assertNull(shadowOf(sms).getNextStartedActivity());
		// With nothing started, the back button still finishes the screen.
		Touch.tap(sms.findViewById(R.id.back));
		assertTrue(sms.isFinishing());
	}

	@Test
	public void withoutAnyPermissionTheNoPermissionAlertShows() {
		// No preference is granted here, so opening the screen raises a dialog.
		Robolectric.buildActivity(SendSMS.class).setup().get();

		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
