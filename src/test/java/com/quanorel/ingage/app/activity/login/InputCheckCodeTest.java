/*
 * Exercises the check-code step of company registration. Each test opens the screen with an intent
 * carrying the account, a time value, the register action and the mobile type, types a code and
 * taps verify. It then inspects the request on the submit path and the next started activity. A
 * success with an empty tenants list leads to the company form, a non-empty list leads to the
 * existing-companies list, and a checkResult of "1" shows an error dialog. A five-digit code is
 * rejected before any request, and the resend button sends a new code request and is then
 * disabled.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Registering a company, second step: the check code sent to the account is verified by the server. */
@RunWith(RobolectricTestRunner.class)
public class InputCheckCodeTest {

	static final String PATH = "/mobile/global/submit-loginName.action";

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * This is the intent the previous step would start the screen with. Only the time varies
	 * between tests: 0 for the verify tests and 60 for the resend test.
	 */
	Intent opened(int time) {
		return new Intent().putExtra("value", "13800138000").putExtra("time", time)
				.putExtra("action", InputName.ACTION_REGISTER).putExtra("type", InputName.TYPE_MOBILE);
	}

	/**
	 * A null reply means no request is expected, so nothing is queued and the helper does not
	 * wait; the five-digit test then returns right after the click instead of blocking on a
	 * request that never comes.
	 */
	InputCheckCode verify(String code, String reply) throws Exception {
		if (reply != null) {
			server.reply(PATH, reply);
		}
		InputCheckCode checkCode = Robolectric.buildActivity(InputCheckCode.class, opened(0)).setup().get();
		((EditText) checkCode.findViewById(R.id.value)).setText(code);
		checkCode.findViewById(R.id.send_check_code).performClick();
		if (reply != null) {
			server.await(PATH);
		}
		return checkCode;
	}

	@Test
	public void rightCodeForANewAccountOpensTheCompanyForm() throws Exception {
		// checkResult "0" with an empty tenants array is the case that leads to the company form.
		// Both the account and the code must be forwarded as extras so the form can submit them.
		InputCheckCode checkCode = verify("123456", "{\"scode\":\"0\",\"body\":{\"checkResult\":\"0\",\"tenants\":[]}}");

		assertEquals("13800138000", server.request(PATH).param("loginName"));
		assertEquals("123456", server.request(PATH).param("captcha"));
		Intent next = shadowOf(checkCode).getNextStartedActivity();
		assertEquals(RegisterTenant.class.getName(), next.getComponent().getClassName());
		assertEquals("13800138000", next.getStringExtra("value"));
		assertEquals("123456", next.getStringExtra("captcha"));
	}

	@Test
	public void accountWithCompaniesOpensTheExistingList() throws Exception {
		// A single tenant in the array is enough to send the flow to RegisterRepeat instead of
		// RegisterTenant.
		InputCheckCode checkCode = verify("123456", "{\"scode\":\"0\",\"body\":{\"checkResult\":\"0\","
				+ "\"tenants\":[{\"id\":7,\"name\":\"Sample\",\"token\":\"tk\"}]}}");

		Intent next = shadowOf(checkCode).getNextStartedActivity();
		assertEquals(RegisterRepeat.class.getName(), next.getComponent().getClassName());
		assertEquals("123456", next.getStringExtra("captcha"));
	}

	@Test
	public void wrongCodeShowsTheErrorAndStays() throws Exception {
		// The scode is "0" but checkResult is "1", so the code itself is refused. No activity
		// starts, and the verify button is enabled again for another try.
		InputCheckCode checkCode = verify("123456", "{\"scode\":\"0\",\"body\":{\"checkResult\":\"1\"}}");

		assertNull(shadowOf(checkCode).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(checkCode.findViewById(R.id.send_check_code).isEnabled());
	}

	@Test
	public void codeIsSentAgainOnceTheWaitIsOver() throws Exception {
		// Resending uses its own path, separate from the submit path, so its reply is queued under
		// that path.
		server.reply("/mobile/captcha/register.action", "{\"scode\":\"0\"}");
		InputCheckCode checkCode = Robolectric.buildActivity(InputCheckCode.class, opened(60)).setup().get();

		checkCode.findViewById(R.id.input_button).performClick();
		server.await("/mobile/captcha/register.action");

		assertEquals("13800138000", server.request("/mobile/captcha/register.action").param("loginName"));
		assertFalse(checkCode.findViewById(R.id.input_button).isEnabled());
	}

	@Test
	public void codeOfFiveDigitsSendsNothing() throws Exception {
		InputCheckCode checkCode = verify("12345", null);

		// Six digits are required. With five, the screen shows a dialog and records no request on
		// the submit path.
		assertNull(server.request(PATH));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(checkCode).getNextStartedActivity());
	}
}
