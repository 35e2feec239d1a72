/*
 * Robolectric tests for ContactMain that run against the stubbed server from ServerRule. Each test
 * queues canned JSON replies and builds the screen with a JsonContact extra. It waits until the
 * detail reply has filled the name view, then checks the parameters sent and the views or
 * activities that follow. open() holds the shared setup. The field more is spliced into the detail
 * reply, so a test must set it before calling open().
 */
package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact detail: the contact's details fill the top of the screen, and an edit is saved under the contact's id. */
@RunWith(RobolectricTestRunner.class)
public class ContactMainTest {

	/**
	 * Paths the stub server matches requests against; a test registers a reply for each path the
	 * screen under test calls.
	 */
	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/contact/detail.action";
	static final String OPEN_EDIT = "/mobile/contact/open-create.action";
	static final String UPDATE = "/mobile/contact/update-contact.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Text inserted into the detail body right after the itemList array, so it must begin with a
	 * comma; it stays empty unless a test sets it before open().
	 */
	String more = ""; // further detail fields

	ContactMain open() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		// The account item's itemValue is itself JSON, escaped once for the Java literal and once
		// for the outer JSON. The screen therefore reads {"id":3,"name":"Acme"}, which gives the
		// accountId of 3 and the name Acme asserted below.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"contactId\":5,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"contact.contactName\",\"itemValue\":\"Ann Lee\"},"
				+ "{\"id\":2,\"itemName\":\"Account\",\"entryPropertyName\":\"contact.accountId\",\"itemValue\":\"{\\\"id\\\":3,\\\"name\\\":\\\"Acme\\\"}\"}]" + more + "}}");
		// The intent's contact carries only id 5 and the short name Ann; the full detail comes
		// from the DETAIL reply.
		JsonContact contact = new JsonContact();
		contact.id = 5;
		contact.name = "Ann";
		ContactMain main = Robolectric.buildActivity(ContactMain.class, new Intent().putExtra("object", contact))
				.setup().get();
		// The intent's name Ann differs from the reply's Ann Lee, so this wait passes only once
		// the reply has actually been rendered, not merely requested.
		server.await(() -> "Ann Lee".equals(main.nameView.getText().toString()));
		return main;
	}

	@Test
	public void theDetailOfTheTappedContactIsShown() throws Exception {
		ContactMain main = open();

		// The contactId parameter comes from the id 5 of the JsonContact in the intent.
		assertEquals("5", server.request(DETAIL).param("contactId"));
		assertEquals("Ann Lee", main.nameView.getText().toString());
		assertEquals("Acme", main.accountNameView.getText().toString());
		assertEquals(Long.valueOf(3), main.accountId);
	}

	@Test
	public void anEditedContactIsSavedUnderItsId() throws Exception {
		// The edit form reply gives the name field no itemValue, yet the update asserted below
		// must still carry Ann Lee.
		server.reply(OPEN_EDIT, "{\"scode\":\"0\",\"body\":{\"contactId\":5,\"itemList\":[{\"id\":1,\"itemName\":\"Name\","
				+ "\"itemTypeEntry\":99,\"entryPropertyName\":\"contact.contactName\",\"entryPropertyNameOnly\":\"contactName\"}]}}");
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"contactId\":5}}");
		ContactMain main = open();

		// The editor click first requests the edit form. peekNextStartedActivity does not consume
		// the intent, which leaves it for getNextStartedActivity further down.
		main.onEditorClick();
		server.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("5", server.request(OPEN_EDIT).param("contactId"));
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, shadowOf(main).getNextStartedActivity()).setup().get();
		modify.confirmButton.performClick();
		// ModifyAccount finishing marks the point where the update reply has been handled, so the
		// UPDATE request can be inspected.
		server.await(modify::isFinishing);

		assertEquals("5", server.request(UPDATE).param("contactId"));
		assertEquals("Ann Lee", server.request(UPDATE).param("paramMap['contactName']"));
	}

	@Test
	public void theBusinessCardPageOpensTheCard() throws Exception {
		// Adds a businessCardUrl field after itemList; the leading comma keeps the JSON valid.
		more = ",\"businessCardUrl\":\"/card/5.png\"";
		ContactMain main = open();

		main.topViewPager.setCurrentItem(2, false); // the header's card page, after the name and team pages
		// Runs the queued main-looper work from the page change so the card page is laid out
		// before the tap.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(main.cardImageView);

		assertEquals(LargePicture.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
