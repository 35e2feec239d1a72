/*
 * Drives ContactModify directly from a JsonContactDetail built from JSON, taps confirm and checks
 * how the update reply is handled. saveWithReply holds the shared steps and asserts the request
 * every test sends. Each test differs only in the reply it passes and in the outcome it checks:
 * finishing with RESULT_OK, or starting the duplicate check.
 */
package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Contact editor (nothing in the program opens ContactModify; contacts are edited in ModifyAccount):
 * an edited contact is saved, and reported duplicates open the duplicate check instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactModifyTest {

	static final String UPDATE = "/mobile/contact/update-contact.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Registers the given update reply, opens the editor, saves, and asserts the sent contactId
	 * and mobile value before returning the screen for outcome checks.
	 */
	ContactModify saveWithReply(String reply) throws Exception {
		server.reply(UPDATE, reply);
		JsonContactDetail detail = new JsonContactDetail();
		// One mobile field with value 5550100. Its entryPropertyNameOnly, mobile, is the key
		// inside the paramMap['mobile'] parameter asserted below.
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"contactId\":5,\"itemList\":[{\"id\":2,\"itemName\":\"Mobile\","
				+ "\"itemTypeEntry\":99,\"entryPropertyName\":\"contact.mobile\",\"entryPropertyNameOnly\":\"mobile\",\"itemValue\":\"5550100\"}]}}"));
		ContactModify modify = Robolectric.buildActivity(ContactModify.class, new Intent().putExtra("entity_detail", detail))
				.setup().get();
		modify.confirmButton.performClick();
		// The request alone can be seen before the reply is handled. The test therefore also waits
		// for confirm to become clickable again, which it treats as the reply having been
		// processed.
		server.await(() -> server.request(UPDATE) != null && modify.confirmButton.isClickable());
		assertEquals("5", server.request(UPDATE).param("contactId"));
		assertEquals("5550100", server.request(UPDATE).param("paramMap['mobile']"));
		return modify;
	}

	@Test
	public void anEditedContactIsSaved() throws Exception {
		ContactModify modify = saveWithReply("{\"scode\":\"0\",\"body\":{\"contactId\":5}}");

		assertTrue(modify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
	}

	@Test
	public void reportedDuplicatesOpenTheDuplicateCheck() throws Exception {
		// The duplicateItems value mobile is expected to reach ScanDataRepeat as its value extra,
		// and the editor stays open.
		ContactModify modify = saveWithReply("{\"scode\":\"0\",\"body\":{\"contactId\":5,\"duplicateItems\":\"mobile\"}}");

		assertFalse(modify.isFinishing());
		Intent check = shadowOf(modify).getNextStartedActivity();
		assertEquals(ScanDataRepeat.class.getName(), check.getComponent().getClassName());
		assertEquals("mobile", check.getStringExtra("value"));
	}
}
