/*
 * Tests role picking for an opportunity contact. ModifyAccount is opened with a contact detail
 * holding two roles. Its role row starts ChooseRoles, the pick is fed back as an activity result,
 * and confirm must send the role's value and the opportunity contact id to the update endpoint.
 */
package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Roles: an opportunity contact's role is picked in the editor and saved with the contact. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRolesTest {

	static final String UPDATE = "/mobile/contact/update-contact.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void thePickedRoleIsSavedWithTheContact() throws Exception {
		// The update reply is stubbed first, so the save after confirm gets a success response and
		// the editor can finish.
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"contactId\":5}}");
		JsonContactDetail detail = new JsonContactDetail();
		// The roles list pairs each name with a value (Buyer 31, Decider 32); the save is expected
		// to send the value, not the name.
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"contactId\":5,"
				+ "\"contactRoles\":[{\"name\":\"Buyer\",\"value\":\"31\"},{\"name\":\"Decider\",\"value\":\"32\"}],\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Basic\",\"itemTypeEntry\":8,\"entryPropertyName\":\"contact.basic\"},"
				+ "{\"id\":2,\"itemName\":\"Name\",\"itemTypeEntry\":99,\"entryPropertyName\":\"contact.contactName\",\"itemValue\":\"Ann\"},"
				+ "{\"id\":3,\"itemName\":\"More\",\"itemTypeEntry\":8,\"entryPropertyName\":\"contact.more\"}]}}"));
		// as DetailInfomations.openModifyPage opens it for a contact of an opportunity
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, new Intent().putExtra("entity_detail", detail)
				.putExtra("roles", true).putExtra("oppContactId", 4L).putExtra("opportunityId", 5L)).setup().get();

		modify.dataHolder.getRoleView().performClick();
		// The intent the role row really started is captured and reused, so ChooseRoles sees
		// exactly the extras the editor gave it.
		Intent pick = shadowOf(modify).getNextStartedActivity();
		ChooseRoles roles = Robolectric.buildActivity(ChooseRoles.class, pick).setup().get();
		Touch.tap(roles, "Decider");
		// The two activities are built separately, so ChooseRoles's result intent is handed to the
		// editor by hand as an OK result.
		shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
		// After the result arrives, the role row's choose_now text shows the picked name.
		assertEquals("Decider", ((TextView) modify.dataHolder.getRoleView().findViewById(R.id.choose_now)).getText().toString());

		modify.confirmButton.performClick();
		// Finishing is the sign that the save has completed, so the request is read only after it.
		server.await(modify::isFinishing);
		// Picking "Decider" must send its value "32" as roleId.
		assertEquals("32", server.request(UPDATE).param("roleId"));
		// The oppContactId extra 4L is sent as the string "4".
		assertEquals("4", server.request(UPDATE).param("oppContactId"));
	}
}
