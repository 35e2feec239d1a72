package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact detail: the contact's details come from the server and fill the top of the screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactMainTest {

	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/contact/detail.action";

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
	}

	@Test
	public void theDetailOfTheTappedContactIsShown() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"contactId\":5,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"contact.contactName\",\"itemValue\":\"Ann Lee\"},"
				+ "{\"id\":2,\"itemName\":\"Account\",\"entryPropertyName\":\"contact.accountId\",\"itemValue\":\"{\\\"id\\\":3,\\\"name\\\":\\\"Acme\\\"}\"}]}}");
		JsonContact contact = new JsonContact();
		contact.id = 5;
		contact.name = "Ann";
		ContactMain main = Robolectric.buildActivity(ContactMain.class, new Intent().putExtra("object", contact))
				.setup().get();
		for (int i = 0; i < 100 && server.request(DETAIL) == null; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("5", server.request(DETAIL).param("contactId"));
		assertEquals("Ann Lee", main.nameView.getText().toString());
		assertEquals("Acme", main.accountNameView.getText().toString());
		assertEquals(Long.valueOf(3), main.accountId);
	}
}
