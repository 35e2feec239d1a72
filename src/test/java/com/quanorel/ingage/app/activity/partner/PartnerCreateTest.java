/*
 * Opens the partner create screen against a signed-in stub server with an empty form, then submits
 * it. The form is requested when the screen opens and the save is sent by submitForm. A successful
 * save finishes the screen with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Partners: the create form is loaded from the server and a new partner is saved. */
@RunWith(RobolectricTestRunner.class)
public class PartnerCreateTest {

	static final String OPEN = "/mobile/partner/open-create.action";
	static final String SAVE = "/mobile/partner/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aNewPartnerIsSaved() throws Exception {
		// An empty item list gives a form with no fields, so submitting needs no input.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":3,\"name\":\"Delta\"}}");
		PartnerCreate create = Robolectric.buildActivity(PartnerCreate.class,
				new Intent().putExtra("partner_main_title", "Partner")).setup().get();
		server.await(OPEN);
		// The form request must carry a createType; its value is not checked.
		assertNotNull(server.request(OPEN).param("createType"));

		create.submitForm();
		server.await(SAVE);

		// The save is sent with belongId "9".
		assertEquals("9", server.request(SAVE).param("belongId"));
		// After the save reply, the screen closes and reports RESULT_OK to its opener.
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}
}
