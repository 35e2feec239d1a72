/*
 * Checks the account-entry screen shared by registration and password reset. A helper opens it
 * with an action and account type in the intent, types the account and taps the get-code button.
 * The action picks the endpoint, either the register one or the forget-password one. Either way,
 * the typed account is sent as loginName and the check-code screen is started with the account and
 * action passed on. A malformed mobile number must show a dialog without sending any request.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first step of registering a company and of resetting a password: a check code is sent to the account. */
@RunWith(RobolectricTestRunner.class)
public class InputNameTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The helper does not wait for the server because the rejected case sends no request; each
	 * success test awaits its own endpoint after calling it.
	 */
	InputName open(int action, int type, String account) {
		Intent intent = new Intent().putExtra("action", action).putExtra("type", type);
		InputName inputName = Robolectric.buildActivity(InputName.class, intent).setup().get();
		((EditText) inputName.findViewById(R.id.value)).setText(account);
		inputName.findViewById(R.id.get_check_code).performClick();
		return inputName;
	}

	@Test
	public void registerSendsTheCodeAndOpensTheCodePage() throws Exception {
		server.reply("/mobile/captcha/register.action", "{\"scode\":\"0\"}");

		InputName inputName = open(InputName.ACTION_REGISTER, InputName.TYPE_MOBILE, "13800138000");
		server.await("/mobile/captcha/register.action");

		assertEquals("13800138000", server.request("/mobile/captcha/register.action").param("loginName"));
		Intent next = shadowOf(inputName).getNextStartedActivity();
		assertEquals(InputCheckCode.class.getName(), next.getComponent().getClassName());
		assertEquals("13800138000", next.getStringExtra("value"));
		assertEquals(InputName.ACTION_REGISTER, next.getIntExtra("action", -1));
	}

	@Test
	public void resetPasswordAcceptsAnEmailAndUsesTheForgetEndpoint() throws Exception {
		server.reply("/mobile/captcha/forget-password.action", "{\"scode\":\"0\"}");

		// TYPE_OTHER with an email address shows that the reset flow accepts a non-mobile account,
		// and that the action alone switches the request to the forget-password endpoint.
		InputName inputName = open(InputName.ACTION_FORGET_PASSWORD, InputName.TYPE_OTHER, "demo@example.com");
		server.await("/mobile/captcha/forget-password.action");

		assertEquals("demo@example.com", server.request("/mobile/captcha/forget-password.action").param("loginName"));
		assertEquals(InputCheckCode.class.getName(), shadowOf(inputName).getNextStartedActivity().getComponent()
				.getClassName());
	}

	@Test
	public void malformedMobileIsRejectedWithoutARequest() throws Exception {
		open(InputName.ACTION_REGISTER, InputName.TYPE_MOBILE, "12345");
		// There is nothing to await here, so a short sleep gives any asynchronously sent request
		// time to be recorded before the null check; without it, a late request could slip past
		// the assertion.
		Thread.sleep(100);

		assertNull(server.request("/mobile/captcha/register.action"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
