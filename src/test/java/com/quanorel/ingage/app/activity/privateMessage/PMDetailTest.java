package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

/** A private conversation: a typed message is sent to the server and marked sent. */
@RunWith(RobolectricTestRunner.class)
public class PMDetailTest {

	static final String SEND = "/mobile/wx/send.action";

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
	public void aTypedMessageIsSentAndMarkedSent() throws Exception {
		server.reply(SEND, "{\"scode\":\"0\",\"body\":{\"pmId\":42,\"pmDetailId\":900}}");
		JsonPM pm = new JsonPM();
		pm.id = 42;
		pm.createdAt = 1700000000000L;
		pm.title = "Ann";
		pm.members = "1001,7";
		PMDetail detail = Robolectric.buildActivity(PMDetail.class, new Intent().putExtra("message", pm)).setup().get();

		detail.messageInput.setText("Hello");
		detail.findViewById(R.id.button_message).performClick();
		for (int i = 0; i < 100 && server.request(SEND) == null; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("Hello", server.request(SEND).param("content"));
		assertEquals("42", server.request(SEND).param("pmId"));
		assertEquals("1001,7", server.request(SEND).param("uids"));
		JsonMessage sent = (JsonMessage) detail.items.get(detail.items.size() - 1);
		assertEquals(1, sent.sendStatus);
		assertEquals(900L, sent.messageId);
		assertEquals("", detail.messageInput.getText().toString());
	}
}
