package com.quanorel.ingage.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.login.SignInReply;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older sign-in page Login1 (nothing in the program opens it; launched directly). */
@RunWith(RobolectricTestRunner.class)
public class Login1Test {

	static final String PATH = "/mobile/global/login.action";

	@Rule
	public ServerRule server = new ServerRule();

	Login1 signIn(String reply) throws Exception {
		server.reply(PATH, reply);
		Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("demo@example.com");
		((EditText) login.findViewById(R.id.login_password)).setText("secret1");
		login.findViewById(R.id.login_btn).performClick();
		server.await(PATH);
		return login;
	}

	@Test
	public void signInStoresTheUserAndOpensHome() throws Exception {
		Login1 login = signIn(SignInReply.SIGNED_IN);

		assertEquals("demo@example.com", server.request(PATH).param("passport"));
		assertEquals("secret1", server.request(PATH).param("password"));
		assertEquals("Demo", UserPrefs.loadUser().getName());
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void refusedSignInShowsTheReasonAndStays() throws Exception {
		Login1 login = signIn("{\"scode\":\"log002\"}");

		assertFalse(UserPrefs.isLoggedIn());
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
