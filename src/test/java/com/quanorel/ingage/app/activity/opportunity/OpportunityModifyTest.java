/*
 * Checks that the opportunity editor, built from a detail passed as an extra, sends its fields to
 * the update path under the opportunity's id when confirmed.
 */
package com.quanorel.ingage.app.activity.opportunity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opportunity editor (nothing in the program opens OpportunityModify; opportunities are edited in ModifyAccount). */
@RunWith(RobolectricTestRunner.class)
public class OpportunityModifyTest {

	static final String UPDATE = "/mobile/opportunity/update.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void anEditedOpportunityIsSavedUnderItsId() throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"opportunityId\":9}}");
		JsonOpportunityDetail detail = new JsonOpportunityDetail();
		// setJson parses the whole reply envelope, so the detail gets both opportunityId 9 and the
		// single name item whose value must reach the update request.
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"opportunityId\":9,\"itemList\":[{\"id\":1,\"itemName\":\"Name\","
				+ "\"itemTypeEntry\":99,\"entryPropertyName\":\"opportunity.opportunityName\",\"itemValue\":\"Big deal\"}]}}"));
		OpportunityModify modify = Robolectric.buildActivity(OpportunityModify.class, new Intent().putExtra("entity_detail", detail))
				.setup().get();

		// The update reply is registered first because the request starts from this click and is
		// awaited right after; the expected paramMap key is the part of entryPropertyName after
		// the dot.
		modify.confirmButton.performClick();
		server.await(() -> server.request(UPDATE) != null);

		assertEquals("9", server.request(UPDATE).param("opportunityId"));
		assertEquals("Big deal", server.request(UPDATE).param("paramMap['opportunityName']"));
	}
}
