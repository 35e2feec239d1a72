/*
 * Tests ModifyAccount opened on a bare JsonAccountDetail with id 9, saving through the account
 * update endpoint. An accepted save (scode "0") finishes the editor with RESULT_OK and puts the
 * detail under "entity_update_result". A refused scode leaves the form open with confirm clickable
 * again.
 */
package com.quanorel.ingage.app.activity.account_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Record editor: an edited account is saved to the server and handed back to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAccountTest {

	static final String UPDATE = "/mobile/account/update-account.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Only scode and id are set on the detail. setup drives the activity through create, start and
	 * resume.
	 */
	ModifyAccount open() {
		JsonAccountDetail detail = new JsonAccountDetail();
		detail.scode = "0";
		detail.id = 9;
		Intent intent = new Intent().putExtra("entity_detail", detail).putExtra("opportunityId", 9L);
		return Robolectric.buildActivity(ModifyAccount.class, intent).setup().get();
	}

	/**
	 * Waits until the stub has received the update request.
	 */
	void settle() throws Exception {
		server.await(UPDATE);
	}

	@Test
	public void aSavedAccountGoesBackToTheDetailScreen() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"accountId\":9}}");
		ModifyAccount modify = open();

		modify.submitForm();
		settle();

		assertEquals("9", server.request(UPDATE).param("accountId"));
		assertTrue(modify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		// The result parcel carries back the id the form was opened with, 9.
		JsonAccountDetail saved = shadowOf(modify).getResultIntent().getParcelableExtra("entity_update_result");
		assertEquals(9, saved.id);
	}

	@Test
	public void aRefusedSaveKeepsTheFormOpen() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"account001\",\"body\":{}}");
		ModifyAccount modify = open();

		modify.submitForm();
		settle();
		// The refusal is handled after the request arrives, so the test waits further until the
		// button turns clickable again.
		server.await(() -> modify.confirmButton.isClickable());

		assertFalse(modify.isFinishing());
		assertTrue(modify.confirmButton.isClickable());
	}
}
