/*
 * Checks lead conversion. Transformation is opened with lead 5 named Acme and the Customer entity
 * type, and loads PRE_CONVERT. Tapping Confirm then posts CONVERT with the lead's id and its name
 * as the account name. Afterwards the screen ends with RESULT_OK and hands the lead back under
 * object, marked deleted.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leads: a lead is turned into an account, and the lead comes back marked as gone. */
@RunWith(RobolectricTestRunner.class)
public class TransformationTest {

	static final String PRE_CONVERT = "/mobile/lead/pre-convert.action";
	static final String CONVERT = "/mobile/lead/convert.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aLeadIsConvertedIntoAnAccount() throws Exception {
		server.reply(PRE_CONVERT, "{\"scode\":\"0\",\"body\":{\"accountEntityTypes\":[{\"id\":1,\"typeName\":\"Customer\"}]}}");
		server.reply(CONVERT, "{\"scode\":\"0\",\"body\":{}}");
		JsonLead lead = new JsonLead();
		lead.id = 5;
		lead.name = "Acme";
		// key and name carry the chosen account entity type, matching id 1 and Customer in the
		// pre-convert reply.
		Intent intent = new Intent().putExtra("object", lead).putExtra("key", 1L).putExtra("name", "Customer");
		Transformation screen = Robolectric.buildActivity(Transformation.class, intent).setup().get();
		server.await(PRE_CONVERT);

		// Confirm is tapped only after PRE_CONVERT has arrived.
		Touch.tap(screen, "Confirm");
		server.await(CONVERT);

		assertEquals("5", server.request(CONVERT).param("leadId"));
		assertEquals("Acme", server.request(CONVERT).param("accountName"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		JsonLead back = shadowOf(screen).getResultIntent().getParcelableExtra("object");
		assertTrue(back.deleted);
	}
}
