/*
 * Drives the opportunity creation screen against a stubbed server. Canned replies for the open and
 * save paths are registered, then the activity is started with a business type, an account id and
 * a flag to show the type. The test waits for the form to fill before pressing confirm. The
 * assertions read back what the screen sent, so order matters: the open request is awaited before
 * its params are read, and the save request and finishing before the result code is checked.
 */
package com.quanorel.ingage.app.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opportunities: a new opportunity of the chosen business type is created for an account. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityCreateTest {

	static final String OPEN = "/mobile/opportunity/open-create.action";
	static final String SAVE = "/mobile/opportunity/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aNewOpportunityIsSaved() throws Exception {
		// Both replies are registered before the activity is built, because the open request is
		// awaited right after setup; the single form item carries the name whose value must come
		// back in the save request.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"opportunity.opportunityName\",\"entryPropertyNameOnly\":\"opportunityName\",\"itemValue\":\"Big deal\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":31,\"name\":\"Big deal\"}}");
		JsonMultyType type = new JsonMultyType();
		type.id = 3;
		type.typeName = "Project";
		// as OpportunityList.startCreate opens it from an account's opportunities
		Intent intent = new Intent().putExtra("OPPORTUNITY_TYPE", type).putExtra("accountId", 9L).putExtra("show_type", true);
		OpportunityCreate create = Robolectric.buildActivity(OpportunityCreate.class, intent).setup().get();
		// The condition also needs rows in generalContainer, not just the request, so the confirm
		// click below acts on a form that already holds the reply's item.
		server.await(() -> server.request(OPEN) != null && create.generalContainer.getChildCount() > 0);
		assertEquals("9", server.request(OPEN).param("accountId"));
		assertEquals("Project", ((TextView) create.findViewById(R.id.account_type_name)).getText().toString());

		create.confirmButton.performClick();
		server.await(() -> server.request(SAVE) != null && create.isFinishing());

		// The extra's type id 3 comes back as belongTypeId, and the item's entryPropertyNameOnly,
		// opportunityName, is the paramMap key that carries its value Big deal.
		assertEquals("3", server.request(SAVE).param("belongTypeId"));
		assertEquals("Big deal", server.request(SAVE).param("paramMap['opportunityName']"));
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}
}
