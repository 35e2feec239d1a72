/*
 * Tests that EntityShow, launched with a JsonAccount under "object", loads the account's detail
 * and activity types from the stubbed server. They also check that text typed in the message box
 * is posted as an activity record. ServerRule signs in as a rule and serves canned JSON per path.
 * await blocks until a request to a path or a condition is met, and request(path).param reads what
 * the screen sent.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Object detail, older screen (only EntityShow itself opens EntityShow; launched as EntityShow.start does): the account's detail is loaded. */
@RunWith(RobolectricTestRunner.class)
public class EntityShowTest {

	/**
	 * The stub reply, the await and the request lookup must all use this same path string to
	 * match.
	 */
	static final String DETAIL = "/mobile/account/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theAccountDetailIsLoaded() throws Exception {
		// The types path is stubbed so the screen's type request gets a valid reply, even though
		// this test checks only the detail.
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemValue\":\"Acme Ltd\"}]}}");
		JsonAccount account = new JsonAccount();
		account.id = 9;
		account.name = "Acme";
		EntityShow show = Robolectric.buildActivity(EntityShow.class, new Intent().putExtra("object", account)).setup().get();
		server.await(DETAIL);

		// The intent's account id 9 must reach the server as the accountId parameter.
		assertEquals("9", server.request(DETAIL).param("accountId"));
		String name = null;
		// The loop keeps the value of the last item whose entryPropertyName matches. With the
		// single item in the reply, name ends as "Acme Ltd" rather than the intent's "Acme", so
		// the value must come from the server.
		for (JsonItem item : show.detail.getItems()) {
			name = "account.accountName".equals(item.getEntryPropertyName()) ? item.getItemValue() : name;
		}
		assertEquals("Acme Ltd", name);
		assertFalse(show.isFinishing());
	}

	@Test
	public void aTypedRecordIsSentWithTheSendButton() throws Exception {
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"2\",\"name\":\"Note\",\"category\":\"-11\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":[]}}");
		server.reply("/mobile/activity-record-new/add.action", "{\"scode\":\"0\",\"body\":{}}");
		JsonAccount account = new JsonAccount();
		account.id = 9;
		EntityShow show = Robolectric.buildActivity(EntityShow.class, new Intent().putExtra("object", account)).setup().get();
		// Both loads are awaited before typing, so the tap does not race a reply still in flight.
		server.await(() -> show.detail != null && show.activityTypes != null);

		((TextView) show.findViewById(R.id.message_content)).setText("Called the buyer");
		// Idling the main looper runs anything posted after setText before the send button is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(show.findViewById(R.id.button_message)); // the send button beside the typed text
		server.await("/mobile/activity-record-new/add.action");

		// The content parameter must carry the typed text unchanged.
		assertEquals("Called the buyer", server.request("/mobile/activity-record-new/add.action").param("content"));
	}
}
