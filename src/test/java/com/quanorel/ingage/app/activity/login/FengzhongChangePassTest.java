/*
 * Drives the password-change screen under Robolectric against a stubbed server rule that starts
 * signed in. One helper fills the old, new and confirmation fields, clicks the button and waits on
 * the update path. A matching confirmation must send the old and new passwords, clear the
 * signed-in state, start the sign-in home and finish the screen. A mismatch must send nothing and
 * leave both the session and the screen as they were.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change password: a changed password signs the user out to the sign-in home. */
@RunWith(RobolectricTestRunner.class)
public class FengzhongChangePassTest {

	static final String PATH = "/mobile/custom/password-update.action";

	/**
	 * The rule starts signed in so the success test can see the session being cleared; otherwise
	 * isLoggedIn would already be false before the click.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	FengzhongChangePass change(String oldPw, String newPw, String confirm) throws Exception {
		FengzhongChangePass change = Robolectric.buildActivity(FengzhongChangePass.class).setup().get();
		((EditText) change.findViewById(R.id.old_pass)).setText(oldPw);
		((EditText) change.findViewById(R.id.new_pass)).setText(newPw);
		((EditText) change.findViewById(R.id.new_pass_confirm)).setText(confirm);
		change.findViewById(R.id.login_btn).performClick();
		// The assertions run after this returns, so they read the request the click produced.
		server.await(PATH);
		return change;
	}

	@Test
	public void changedPasswordSignsOutToLoginHome() throws Exception {
		server.reply(PATH, "{\"scode\":\"0\"}");

		FengzhongChangePass change = change("old1", "new2", "new2");

		assertEquals("old1", server.request(PATH).param("oldPw"));
		assertEquals("new2", server.request(PATH).param("newPw"));
		assertFalse(UserPrefs.isLoggedIn());
		assertEquals(LoginHome.class.getName(),
				shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		assertTrue(change.isFinishing());
	}

	@Test
	public void mismatchedConfirmationSendsNothing() throws Exception {
		// A success reply is queued even though nothing should be sent: if the screen did send,
		// the request would be answered and recorded, and the null check below would catch it.
		server.reply(PATH, "{\"scode\":\"0\"}");

		FengzhongChangePass change = change("old1", "new2", "new3");

		assertNull(server.request(PATH));
		assertTrue(UserPrefs.isLoggedIn());
		assertFalse(change.isFinishing());
	}
}
