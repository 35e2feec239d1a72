/*
 * Tests the screen that signs an account back into one known company. A helper builds a tenant
 * with an id, name and token, passes it with the account in the intent, types a password, taps
 * sign-in and waits on the tenant-login path. An accepted reply must send the tenant id and
 * password, store the session and open the main activity. A refused reply keeps the user signed
 * out, shows an error dialog and leaves the button enabled.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signing in again to a known company after the session ended. */
@RunWith(RobolectricTestRunner.class)
public class LoginExistTest {

	static final String PATH = "/mobile/global/tenant-login.action";

	@Rule
	public ServerRule server = new ServerRule();

	LoginExist signInAgain(String password) throws Exception {
		JsonTenant tenant = new JsonTenant();
		// The success test expects this id back as the tenantId parameter "2001", so the two
		// values must change together.
		tenant.id = 2001;
		tenant.name = "Sample";
		tenant.token = "tk-1";
		Intent intent = new Intent().putExtra("tenant", tenant).putExtra("value", "demo@example.com");
		LoginExist exist = Robolectric.buildActivity(LoginExist.class, intent).setup().get();
		((EditText) exist.findViewById(R.id.value)).setText(password);
		exist.findViewById(R.id.login_first_time).performClick();
		server.await(PATH);
		return exist;
	}

	@Test
	public void acceptedPasswordSignsIntoTheTenantAndOpensHome() throws Exception {
		// The reply has the same head and body shape as LoginTest's sign-in reply, minus
		// passwordFlag.
		server.reply(PATH, "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\",\"isex\":\"0\","
				+ "\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\"}}");

		LoginExist exist = signInAgain("secret1");

		assertEquals("2001", server.request(PATH).param("tenantId"));
		assertEquals("secret1", server.request(PATH).param("password"));
		assertTrue(UserPrefs.isLoggedIn());
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(exist).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordKeepsTheUserOut() throws Exception {
		server.reply(PATH, "{\"scode\":\"log002\"}");

		LoginExist exist = signInAgain("wrong12");

		assertFalse(UserPrefs.isLoggedIn());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The button is enabled again after a refusal, so the user can retry without reopening the
		// screen.
		assertTrue(exist.findViewById(R.id.login_first_time).isEnabled());
	}
}
