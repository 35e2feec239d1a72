/*
 * Sends feedback through a stub server for a signed-in user whose saved session is set. Typed text
 * posted with send must reach the add request as its content and the screen must then close. Empty
 * text sends nothing, and back still closes the screen.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: the typed text goes to the server, and a success closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	static final String ADD = "/mobile/feedback/add.action";

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() {
		// The session is set on the signed-in user and the user is saved again, so the stored user
		// carries it.
		User user = ServerRule.signIn();
		user.setSession("t-1");
		UserPrefs.saveUser(user);
	}

	@Test
	public void sendingPostsTheTextAndCloses() throws Exception {
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{}}");
		FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();

		((EditText) feedBack.findViewById(R.id.textarea)).setText("Crash on save");
		Touch.tap(feedBack, feedBack.getString(R.string.send));
		// The close follows the reply, so waiting for the request alone is not enough; the test
		// also waits until the screen is finishing.
		server.await(ADD);
		server.await(feedBack::isFinishing);

		assertEquals("Crash on save", server.request(ADD).param("content"));
		assertTrue(feedBack.isFinishing());
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();

		feedBack.findViewById(R.id.confirm).performClick();
		// No request is expected here, so there is nothing to await; the fixed wait gives a send
		// time to arrive before asserting none did.
		Thread.sleep(200);

		assertNull(server.request(ADD));
		Touch.tap(feedBack, feedBack.getString(R.string.back));
		assertTrue(feedBack.isFinishing());
	}
}
