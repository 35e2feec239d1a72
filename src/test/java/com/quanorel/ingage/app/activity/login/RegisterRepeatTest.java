/*
 * Checks the company chooser in its two uses, which the intent tells apart. With a password,
 * choosing a company and tapping Enter signs into it over the tenant-login path. With a captcha
 * instead, tapping a company opens LoginExist for it. Taps go through Touch by visible text.
 * Signing in must send the chosen id, account and password, store the session and open the main
 * activity. A refusal keeps the user out, shows a dialog and leaves the login button enabled.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The companies an account already belongs to: sign into the chosen one, or (registering) open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterRepeatTest {

	static final String PATH = "/mobile/global/tenant-login.action";

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The ids run from 1 to 2 and names and tokens are built from the id, so "Company 2" has id 2,
	 * which the sign-in test expects as tenantId "2".
	 */
	JsonTenants tenants() {
		JsonTenants tenants = new JsonTenants();
		for (int id = 1; id <= 2; id++) {
			JsonTenant tenant = new JsonTenant();
			tenant.id = id;
			tenant.name = "Company " + id;
			tenant.token = "tk-" + id;
			tenants.tenants.add(tenant);
		}
		return tenants;
	}

	RegisterRepeat signIntoSecond(String reply) throws Exception {
		server.reply(PATH, reply);
		Intent intent = new Intent().putExtra("tenants", tenants()).putExtra("value", "demo@example.com")
				.putExtra("password", "secret1");
		RegisterRepeat repeat = Robolectric.buildActivity(RegisterRepeat.class, intent).setup().get();
		// Taps match shown text, so renaming the companies here, or changing the Enter label,
		// breaks them. The company is chosen first and Enter is tapped after.
		Touch.tap(repeat, "Company 2");
		Touch.tap(repeat, "Enter");
		server.await(PATH);
		return repeat;
	}

	@Test
	public void chosenCompanySignsInAndOpensHome() throws Exception {
		RegisterRepeat repeat = signIntoSecond(SignInReply.SIGNED_IN);

		assertEquals("2", server.request(PATH).param("tenantId"));
		assertEquals("demo@example.com", server.request(PATH).param("passport"));
		assertEquals("secret1", server.request(PATH).param("password"));
		assertTrue(UserPrefs.isLoggedIn());
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(repeat).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedPasswordKeepsTheChoiceOpen() throws Exception {
		RegisterRepeat repeat = signIntoSecond("{\"scode\":\"log002\"}");

		assertFalse(UserPrefs.isLoggedIn());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(repeat.findViewById(R.id.login).isEnabled());
	}

	@Test
	public void registeringAnExistingAccountOpensTheCompanySignIn() {
		// There is a captcha extra and no password extra: this is the registration use, where one
		// tap on a company opens it, and no reply is queued or awaited.
		Intent intent = new Intent().putExtra("tenants", tenants()).putExtra("value", "13800138000")
				.putExtra("captcha", "123456");
		RegisterRepeat repeat = Robolectric.buildActivity(RegisterRepeat.class, intent).setup().get();

		Touch.tap(repeat, "Company 1");

		Intent next = shadowOf(repeat).getNextStartedActivity();
		assertEquals(LoginExist.class.getName(), next.getComponent().getClassName());
		// The tenant passed on is the tapped one, id 1, and the captcha travels with it.
		assertEquals(1, ((JsonTenant) next.getParcelableExtra("tenant")).id);
		assertEquals("123456", next.getStringExtra("captcha"));
	}
}
