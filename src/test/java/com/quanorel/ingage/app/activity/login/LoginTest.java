/*
 * Covers password sign-in on the Login screen. A helper fills in the account and password, taps
 * sign-in and waits on the login path. A success reply must send the account as passport along
 * with the password, store a user named from the reply body and start the main activity. With a
 * launch count of 1 set before sign-in, the stored user is an industry-version user without
 * subordinates. A refused reply keeps the user out and shows a dialog, and a blank password sends
 * nothing.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign in with account and password: the user is stored and the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Each caller must queue a reply first, since this helper waits for the request.
	 */
	Login signIn(String account, String password) throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.mail_mobile)).setText(account);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		server.await("/mobile/global/login.action");
		return login;
	}

	@Test
	public void signInStoresTheUserAndOpensHome() throws Exception {
		// passwordFlag "0" contrasts with the "1" in ResetPasswordTest's first sign-in, where
		// Login opens the new-password screen instead of home.
		server.reply("/mobile/global/login.action", "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\","
				+ "\"isex\":\"0\",\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\",\"passwordFlag\":\"0\"}}");

		Login login = signIn("demo@example.com", "secret1");

		assertEquals("demo@example.com", server.request("/mobile/global/login.action").param("passport"));
		assertEquals("secret1", server.request("/mobile/global/login.action").param("password"));
		assertTrue(UserPrefs.isLoggedIn());
		// The stored name comes from the reply body, not from the typed account.
		assertEquals("Demo", UserPrefs.loadUser().getName());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(AsyncFragmentActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void theIndustryVersionIsStoredApartFromSubordinates() throws Exception {
		server.reply("/mobile/global/login.action", "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\","
				+ "\"isex\":\"0\",\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\",\"passwordFlag\":\"0\"}}");
		// as the fast sign-in's industry choice sets it
		IngageApplication.setLaunchCount(RuntimeEnvironment.getApplication(), 1);

		signIn("demo@example.com", "secret1");

		User user = UserPrefs.loadUser();
		// Both flags are read from the stored user, so this checks what sign-in saved rather than
		// the screen's own state.
		assertFalse(user.hasSubUser());
		assertTrue(user.isIndustryVersion());
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStays() throws Exception {
		server.reply("/mobile/global/login.action", "{\"scode\":\"log002\"}");

		Login login = signIn("demo@example.com", "wrong");

		assertFalse(UserPrefs.isLoggedIn());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void blankPasswordSendsNothing() throws Exception {
		// The screen is built by hand rather than with signIn, which would wait for a request that
		// this case must never send.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.mail_mobile)).setText("demo@example.com");

		login.findViewById(R.id.login_btn).performClick();

		assertNull(server.request("/mobile/global/login.action"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
