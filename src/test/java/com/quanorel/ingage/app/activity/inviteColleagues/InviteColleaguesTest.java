/*
 * Covers inviting colleagues from the phone's contacts under Robolectric, with ServerRule signed
 * in. The first test taps through InviteColleagues to ContactSelect, serves one contact through
 * the PhoneContacts provider registered under the contacts authority, and checks the row's layout.
 * It swaps in QueriesAnsweredLater so query results reach ContactSelect on a later looper turn.
 * The second test calls sendInvite directly and reads the invitation request that reaches the stub
 * server.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.AsyncQueryHandler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

/** Inviting colleagues from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class InviteColleaguesTest {

	/**
	 * Path of the invitation request whose "contacts" parameter carries the chosen people as a
	 * JSON array.
	 */
	static final String INVITE = "/mobile/invite/contacts.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	@Config(shadows = InviteColleaguesTest.QueriesAnsweredLater.class)
	public void invitePhoneContactsOpensTheContactPickerAndSkipLeaves() throws Exception {
		InviteColleagues screen = Robolectric.buildActivity(InviteColleagues.class,
				new Intent().putExtra(InviteColleagues.KEY_SHOW_SKIP_TO_SEE, true)).setup().get();

		// Tapping by visible text finds the button the way a user would, independent of its id.
		Touch.tap(screen, "Invite phone contacts");

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ContactSelect.class.getName(), next.getComponent().getClassName());
		// The picker is started with the boolean "action" extra set to true.
		assertTrue(next.getBooleanExtra("action", false));
		// the picker lists the phone's contact on one line: its check box, then the name over the number
		Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
		ContactSelect picker = Robolectric.buildActivity(ContactSelect.class, next).setup().get();
		// Polls for up to 150 rounds of 20 ms (about 3 s), idling the main looper each time,
		// because the query result arrives on a later looper turn under QueriesAnsweredLater.
		for (int i = 0; i < 150 && Touch.find(picker.getWindow().getDecorView(), "Piet Mondal") == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		View name = Touch.text(picker, "Piet Mondal");
		View number = Touch.text(picker, "13800000000");
		View row = name;
		// Climbs from the name to the nearest ancestor that contains the check box; that ancestor
		// is taken as the row.
		while (row.findViewById(R.id.is_checked) == null) {
			row = (View) row.getParent();
		}
		View box = row.findViewById(R.id.is_checked);
		int[] nameAt = new int[2], numberAt = new int[2], boxAt = new int[2];
		name.getLocationInWindow(nameAt);
		number.getLocationInWindow(numberAt);
		box.getLocationInWindow(boxAt);
		// The box is shown, the name starts at or past the box's right edge, and the name's top is
		// above the box's bottom.
		assertTrue(box.isShown() && nameAt[0] >= boxAt[0] + box.getWidth() && nameAt[1] < boxAt[1] + box.getHeight());
		// The number sits below the name's bottom but starts no lower than one name height past
		// the box's bottom, keeping it within the same row.
		assertTrue(numberAt[1] >= nameAt[1] + name.getHeight() && numberAt[1] < boxAt[1] + box.getHeight() + name.getHeight());
		// The skip button is on the first screen, which is still alive behind the picker.
		Touch.tap(screen, "Skip and look around");
		assertTrue(screen.isFinishing());
	}

	/** As on a device, a contacts query started on the main thread answers on a later turn of its looper (Robolectric answers at once). */
	@Implements(AsyncQueryHandler.class)
	public static class QueriesAnsweredLater {
		@RealObject
		AsyncQueryHandler handler;

		/**
		 * Runs the query at once through the application's resolver, so only the callback is
		 * deferred, to the next turn of the main looper.
		 */
		@Implementation
		protected void startQuery(int token, Object cookie, Uri uri, String[] projection, String selection, String[] args, String order) {
			Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, projection, selection, args, order);
			// onQueryComplete is protected, so it is reached by reflection with explicit parameter
			// types; the real handler's override in ContactSelect then receives the cursor.
			new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(handler, "onQueryComplete",
					ClassParameter.from(int.class, token), ClassParameter.from(Object.class, cookie), ClassParameter.from(Cursor.class, cursor)));
		}
	}

	/** The phone's contacts: one person with one number, in the columns ContactSelect asks for. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Builds the cursor with whatever projection was asked for; MatrixCursor.addRow throws
			// if the row's length differs from the column count, so the projection must have
			// exactly seven columns, in this order.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {1, "Piet Mondal", "13800000000", "Piet Mondal", 1, 0, "k1"});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void chosenContactsAreSentAsInvitations() throws Exception {
		// A reply with scode "0" and no body.
		server.reply(INVITE, "{\"scode\":\"0\"}");
		ContactSelect select = Robolectric.buildActivity(ContactSelect.class,
				new Intent().putExtra("action", true).putExtra("list_type", 2)).setup().get();
		JsonColleague ann = new JsonColleague();
		ann.name = "Ann";
		ann.mobile = "13800000000";
		ArrayList<JsonUser> chosen = new ArrayList<JsonUser>();
		chosen.add(ann);

		// Called directly with one chosen colleague, bypassing the list's check boxes.
		select.sendInvite(chosen);
		server.await(INVITE);

		// The "contacts" parameter is parsed as a JSON array; its first object carries the
		// colleague's name under "name" and mobile under "phone".
		JSONArray contacts = new JSONArray(server.request(INVITE).param("contacts"));
		assertEquals("Ann", contacts.getJSONObject(0).getString("name"));
		assertEquals("13800000000", contacts.getJSONObject(0).getString("phone"));
		// A dialog is showing once the invitation request has been answered.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
