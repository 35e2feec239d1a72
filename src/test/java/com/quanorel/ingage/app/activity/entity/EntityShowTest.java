package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Object detail, older screen (only EntityShow itself opens EntityShow; launched as EntityShow.start does): the account's detail is loaded. */
@RunWith(RobolectricTestRunner.class)
public class EntityShowTest {

	static final String DETAIL = "/mobile/account/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theAccountDetailIsLoaded() throws Exception {
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemValue\":\"Acme Ltd\"}]}}");
		JsonAccount account = new JsonAccount();
		account.id = 9;
		account.name = "Acme";
		EntityShow show = Robolectric.buildActivity(EntityShow.class, new Intent().putExtra("object", account)).setup().get();
		server.await(DETAIL);

		assertEquals("9", server.request(DETAIL).param("accountId"));
		String name = null;
		for (JsonItem item : show.detail.getItems()) {
			name = "account.accountName".equals(item.getEntryPropertyName()) ? item.getItemValue() : name;
		}
		assertEquals("Acme Ltd", name);
		assertFalse(show.isFinishing());
	}
}
