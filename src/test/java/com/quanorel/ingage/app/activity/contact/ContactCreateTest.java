/*
 * Tests ContactCreate against a stubbed open-create form and save endpoint. The form is fetched
 * first and its rows built into generalContainer; confirm then posts each field under
 * paramMap['<entryPropertyNameOnly>']. A successful save finishes with RESULT_OK and returns the
 * saved contact. The last test checks that a cancelled picture pick leaves the form open.
 */
package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contacts: a contact is created under the account it was started from. */
@RunWith(RobolectricTestRunner.class)
public class ContactCreateTest {

	/**
	 * The form definition is fetched from here before any row exists; the contact is posted to the
	 * save endpoint below it.
	 */
	static final String OPEN = "/mobile/contact/open-create.action";
	static final String SAVE = "/mobile/contact/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aContactIsSavedUnderTheAccount() throws Exception {
		// A single name item of itemTypeEntry 99 with a preset value, so confirm can save without
		// any typing.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"contact.contactName\",\"entryPropertyNameOnly\":\"contactName\",\"itemValue\":\"Ann Lee\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":21,\"contactName\":\"Ann Lee\"}}");
		// as the account detail's "add contact" (ObjectMain.openContactCreate) opens it
		Intent intent = new Intent().putExtra("accountId", 9L).putExtra("accountName", "Acme").putExtra("should_scan", false);
		ContactCreate create = Robolectric.buildActivity(ContactCreate.class, intent).setup().get();
		// Both the form request and at least one built row must exist before confirm is pressed;
		// otherwise there would be no fields to save.
		server.await(() -> server.request(OPEN) != null && create.generalContainer.getChildCount() > 0);
		// The account id from the intent is passed to the form request.
		assertEquals("9", server.request(OPEN).param("accountId"));

		create.confirmButton.performClick();
		server.await(() -> server.request(SAVE) != null && create.isFinishing());

		// The key comes from entryPropertyNameOnly: "contactName" becomes paramMap['contactName'].
		assertEquals("Ann Lee", server.request(SAVE).param("paramMap['contactName']"));
		// The intent's account id 9L is also posted as a form field, tying the contact to that
		// account.
		assertEquals("9", server.request(SAVE).param("paramMap['accountId']"));
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		// The result parcel carries the contact built from the save reply, so its id 21 comes from
		// the stubbed body.
		JsonContactDec saved = shadowOf(create).getResultIntent().getParcelableExtra("entity_update_result");
		assertEquals(21, saved.jsonContact.id);
	}

	@Test
	public void theFieldsAfterASingleLineNameFieldAreShownAndSaved() throws Exception {
		// Two single-line items of itemTypeEntry 1; the second field must still be built and
		// posted after the first.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":1,"
				+ "\"entryPropertyName\":\"contact.contactName\",\"entryPropertyNameOnly\":\"contactName\",\"itemValue\":\"Ann Lee\"},"
				+ "{\"id\":2,\"itemName\":\"Department\",\"itemTypeEntry\":1,"
				+ "\"entryPropertyName\":\"contact.depart\",\"entryPropertyNameOnly\":\"depart\",\"itemValue\":\"Sales\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":21,\"contactName\":\"Ann Lee\"}}");
		// No account extras here, so the save depends only on the form rows.
		ContactCreate create = Robolectric.buildActivity(ContactCreate.class, new Intent().putExtra("should_scan", false)).setup().get();
		server.await(() -> server.request(OPEN) != null && create.generalContainer.getChildCount() > 0);

		create.confirmButton.performClick();
		server.await(() -> server.request(SAVE) != null && create.isFinishing());

		assertEquals("Ann Lee", server.request(SAVE).param("paramMap['contactName']"));
		// The department typed into the second row arrives as paramMap['depart'] with its preset
		// value.
		assertEquals("Sales", server.request(SAVE).param("paramMap['depart']"));
	}

	@Test
	public void aCancelledPicturePickKeepsTheForm() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"contact.contactName\",\"entryPropertyNameOnly\":\"contactName\"}]}}");
		ContactCreate create = Robolectric.buildActivity(ContactCreate.class, new Intent().putExtra("should_scan", false)).setup().get();
		server.await(() -> server.request(OPEN) != null && create.generalContainer.getChildCount() > 0);

		// pickPicture starts a gallery activity; its intent is read back below to deliver the
		// result.
		create.pickPicture();
		// the user backs out of the gallery without choosing a picture
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

		assertFalse(create.isFinishing());
	}
}
