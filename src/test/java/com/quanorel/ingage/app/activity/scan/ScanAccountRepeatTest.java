/*
 * Drives the account-duplicate picker against the stub server. Two candidate accounts and a
 * prepared create Url go in as intent extras. A tap on one account and then on Confirm should send
 * that Url with the chosen account's id added. The activity should then finish with RESULT_OK, a
 * "chosen" flag and the server's reply parsed into a contact. The create reply is stubbed before
 * the screen is built, because Confirm sends the request straight from the activity.
 */
package com.quanorel.ingage.app.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account duplicates for a new contact (ContactCreate.startAccountRepeatScan builds its intent but
 * nothing calls it; launched with those extras): the user picks one of the existing accounts with
 * a similar name and the contact is created under that account's id.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAccountRepeatTest {

	/**
	 * One path serves three purposes: it stubs the reply, it builds the Url handed to the screen,
	 * and it looks up the recorded call afterwards.
	 */
	static final String CREATE = "/mobile/contact/create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theContactIsCreatedUnderTheChosenAccount() throws Exception {
		// The scode "0" in this reply is what the last assertion reads back from the parsed
		// contact in the result intent.
		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"id\":40,\"name\":\"Wang Wei\"}}");
		ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
		// The loop builds exactly two accounts: id 5 named "Acme Ltd" and id 6 named "Acme
		// Trading". Tapping "Acme Trading" must therefore send accountId 6.
		for (long id = 5; id <= 6; id++) {
			JsonAccount account = new JsonAccount();
			account.id = id;
			account.name = id == 5 ? "Acme Ltd" : "Acme Trading";
			accounts.add(account);
		}
		// The contact name is put on the Url beforehand, so the test can check that the screen
		// keeps existing parameters when it adds the account id.
		Url url = new Url(CREATE);
		url.put("paramMap['contactName']", "Wang Wei");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAccountRepeat.class);
		intent.putExtra("value", "Acme");
		intent.putExtra("values", accounts);
		intent.putExtra("create_or_update_url", url);
		ScanAccountRepeat repeat = Robolectric.buildActivity(ScanAccountRepeat.class, intent).setup().get();
		// There is one row per account passed in. Confirm stays disabled until a row is chosen.
		assertEquals(2, repeat.accountContainer.getChildCount());
		assertFalse(repeat.confirmButton.isEnabled());

		Touch.tap(repeat, "Acme Trading");
		Touch.tap(repeat, "Confirm");
		// The request goes out asynchronously, so the test waits for the activity to finish before
		// reading the call.
		server.await(repeat::isFinishing);

		StubServer.Call call = server.request(CREATE);
		assertEquals("Wang Wei", call.param("paramMap['contactName']"));
		// The parameter arrives as a string, so id 6 is compared as "6".
		assertEquals("6", call.param("paramMap['accountId']"));
		assertTrue(repeat.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(repeat).getResultCode());
		assertTrue(shadowOf(repeat).getResultIntent().getBooleanExtra("chosen", false));
		JsonContactDec created = shadowOf(repeat).getResultIntent().getParcelableExtra("contact");
		assertEquals("0", created.scode);
	}
}
