package com.quanorel.ingage.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account detail: the tapped account's details come from the server and fill the top of the screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountMainTest {

	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/account/detail.action";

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
	public void theDetailOfTheTappedAccountIsShown() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemValue\":\"Acme Ltd\"},"
				+ "{\"id\":2,\"itemName\":\"Phone\",\"entryPropertyName\":\"account.phone\",\"itemValue\":\"5550100\"}]}}");
		JsonAccount account = new JsonAccount();
		account.id = 9;
		account.name = "Acme";
		AccountMain main = Robolectric.buildActivity(AccountMain.class, new Intent().putExtra("object", account))
				.setup().get();
		for (int i = 0; i < 100 && server.request(DETAIL) == null; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("9", server.request(DETAIL).param("accountId"));
		assertEquals("Acme Ltd", main.titleText.getText().toString());
		assertEquals(R.drawable.top_page_call, shadowOf(main.callIcon.getDrawable()).getCreatedFromResId());
	}
}
