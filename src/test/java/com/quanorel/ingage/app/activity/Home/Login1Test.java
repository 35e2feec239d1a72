/*
 * Signs in through the Login1 page with SignInReply.signIn, given the username field, the login
 * button and the server's reply. A signed-in reply goes through SignInReply.assertSignedIn. A
 * refused one must leave no user logged in, show a toast, and start no activity.
 */
package com.quanorel.ingage.app.activity.Home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.login.SignInReply;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older sign-in page Login1 (nothing in the program opens it; launched directly). */
@RunWith(RobolectricTestRunner.class)
public class Login1Test {

	@Rule
	public ServerRule server = new ServerRule();

	Login1 signIn(String reply) throws Exception {
		return SignInReply.signIn(server, Login1.class, R.id.login_username, R.id.login_btn, reply);
	}

	@Test
	public void signInStoresTheUserAndOpensHome() throws Exception {
		SignInReply.assertSignedIn(server, signIn(SignInReply.SIGNED_IN));
	}

	@Test
	public void refusedSignInShowsTheReasonAndStays() throws Exception {
		// The scode "log002" refuses the sign-in.
		Login1 login = signIn("{\"scode\":\"log002\"}");

		assertFalse(UserPrefs.isLoggedIn());
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
