/*
 * Tests lead creation. open registers a form with one name field prefilled with Kim, plus the
 * given save reply, and builds LeadsCreate with scanning off and createType 1. It waits for the
 * form to fill, clicks confirm, then waits until the save was sent and confirm is clickable again.
 * A success reply finishes the screen with RESULT_OK. An scode other than 0 leaves a dialog whose
 * confirm sends the save a second time. The gallery test builds the screen itself so that no save
 * is made.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Leads: a new lead is saved; a refused save offers to save again and keeps the form; a card picture comes from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class LeadsCreateTest {

	static final String OPEN = "/mobile/lead/open-create.action";
	static final String SAVE = "/mobile/lead/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	LeadsCreate open(String saveReply) throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"lead.name\",\"entryPropertyNameOnly\":\"name\",\"itemValue\":\"Kim\"}]}}");
		server.reply(SAVE, saveReply);
		// as LeadsList.openCreate opens it
		LeadsCreate create = Robolectric.buildActivity(LeadsCreate.class,
				new Intent().putExtra("should_scan", false).putExtra("createType", "1")).setup().get();
		// The form is ready once the general container has a child built from itemList.
		server.await(() -> create.generalContainer.getChildCount() > 0);
		create.confirmButton.performClick();
		// Also waiting for confirm to be clickable again lets the save reply be handled before the
		// test goes on.
		server.await(() -> server.request(SAVE) != null && create.confirmButton.isClickable());
		return create;
	}

	@Test
	public void aNewLeadIsSaved() throws Exception {
		LeadsCreate create = open("{\"scode\":\"0\",\"body\":{\"id\":8,\"name\":\"Kim\"}}");
		server.await(create::isFinishing);

		// The field's entryPropertyNameOnly becomes the key inside paramMap; campaignId goes as 0
		// since the intent names no campaign.
		assertEquals("Kim", server.request(SAVE).param("paramMap['name']"));
		assertEquals("1", server.request(SAVE).param("createType"));
		assertEquals("0", server.request(SAVE).param("paramMap['campaignId']"));
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}

	@Test
	public void aRefusedSaveCanBeSentAgain() throws Exception {
		// scode lead001 is not 0, so the save counts as refused.
		LeadsCreate create = open("{\"scode\":\"lead001\",\"body\":{}}");
		server.await(() -> ShadowDialog.getLatestDialog() != null);
		assertFalse(create.isFinishing());

		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// The dialog's confirm repeats the save as the second SAVE request, and the form stays
		// open.
		server.await(() -> server.count(SAVE) == 2);

		assertEquals(2, server.count(SAVE));
		assertFalse(create.isFinishing());
	}

	@Test
	public void theGalleryEntryOfThePhotoMenuOpensThePicker() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"lead.name\",\"entryPropertyNameOnly\":\"name\",\"itemValue\":\"Kim\"}]}}");
		LeadsCreate create = Robolectric.buildActivity(LeadsCreate.class,
				new Intent().putExtra("should_scan", false).putExtra("createType", "1")).setup().get();
		server.await(() -> create.generalContainer.getChildCount() > 0);

		// Tapping the card area opens a photo menu; its Gallery entry should start an ACTION_PICK
		// intent.
		Touch.tap(create.addCardLayout);
		Touch.tap(Touch.text(create, "Gallery"));

		assertEquals(Intent.ACTION_PICK, shadowOf(create).getNextStartedActivity().getAction());
		// No SAVE reply is registered here, and none must be requested.
		assertNull(server.request(SAVE));
		assertFalse(create.isFinishing());
	}
}
