/*
 * Drives the newer sign-in form through the shared SignInReply helper, which is given this
 * screen's account field and button ids. A signed-in reply must pass SignInReply's own checks. A
 * reply listing two companies must instead start the company chooser carrying both companies and
 * the typed password, with nobody signed in. The problem menu must open the private-cloud setup
 * and the password-reset page, the latter receiving the typed account.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The newer sign-in form (only SimulationExp, which nothing opens, links to it; launched directly). */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest {

	@Rule
	public ServerRule server = new ServerRule();

	NewLogin signIn(String reply) throws Exception {
		// The ids tell the shared helper which field takes the account and which button to tap.
		// The password, which the chooser test expects to be secret1, is entered by the helper.
		return SignInReply.signIn(server, NewLogin.class, R.id.login_name, R.id.btn_login, reply);
	}

	@Test
	public void signInStoresTheUserAndOpensHome() throws Exception {
		SignInReply.assertSignedIn(server, signIn(SignInReply.SIGNED_IN));
	}

	@Test
	public void accountInSeveralCompaniesChoosesOneFirst() throws Exception {
		// The scode is "0" but there is no head and there are two tenants, so sign-in is not
		// complete and a company has to be chosen first.
		NewLogin login = signIn("{\"scode\":\"0\",\"body\":{\"tenants\":[{\"id\":1,\"name\":\"A\",\"token\":\"ta\"},"
				+ "{\"id\":2,\"name\":\"B\",\"token\":\"tb\"}]}}");

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterRepeat.class.getName(), next.getComponent().getClassName());
		// Checking a size of 2 confirms the whole list is passed on, not just the first company.
		assertEquals(2, ((JsonTenants) next.getParcelableExtra("tenants")).tenants.size());
		assertEquals("secret1", next.getStringExtra("password"));
		assertFalse(UserPrefs.isLoggedIn());
	}

	@Test
	public void problemMenuOpensPrivateCloudAndPasswordReset() {
		NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText("demo@example.com");
		// The menu must be opened before its buttons can be clicked.
		login.findViewById(R.id.meet_problem).performClick();

		login.findViewById(R.id.button_1).performClick();
		assertEquals(SetPrivateCloud.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity takes started activities in order, so the reset start is read
		// after the private-cloud one has already been taken.
		login.findViewById(R.id.button_15).performClick();
		Intent reset = shadowOf(login).getNextStartedActivity();
		assertEquals(NewResetPassword.class.getName(), reset.getComponent().getClassName());
		assertEquals("demo@example.com", reset.getStringExtra("value"));
	}
}
