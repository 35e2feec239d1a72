/*
 * Covers the new-password screen reached two ways. In the forgotten-password flow, the check-code
 * screen verifies a code on the check-common path and starts this screen. The new password is then
 * sent with the account and code to the update path, and after the dialog is confirmed, Login
 * opens and the screen finishes. At first sign-in, a login reply with passwordFlag "1" makes Login
 * start this screen; the password goes to the reset path with the tenant id. The screen's OK
 * result is then fed back to Login by hand, after which home opens with the user signed in.
 * Mismatched entries send nothing.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Setting a new password: after a check code (forgotten password), or at the first sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

	static final String UPDATE = "/mobile/global/update-password.action";
	static final String FIRST = "/mobile/global/reset-password.action";
	static final String LOGIN = "/mobile/global/login.action";

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The helper neither queues replies nor waits, because the mismatch case sends no request;
	 * callers await their own path.
	 */
	ResetPassword enter(Intent intent, String password, String again) {
		ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, intent).setup().get();
		((EditText) reset.findViewById(R.id.new_pass)).setText(password);
		((EditText) reset.findViewById(R.id.new_pass_again)).setText(again);
		reset.findViewById(R.id.submit).performClick();
		return reset;
	}

	@Test
	public void forgottenPasswordIsResetAfterTheCodeAndLeadsToSignIn() throws Exception {
		// With the forget-password action, InputCheckCode verifies on the check-common path rather
		// than the register submit path, so that path is the one answered here.
		server.reply("/mobile/captcha/check-common.action", "{\"scode\":\"0\",\"body\":{\"checkResult\":\"0\"}}");
		server.reply(UPDATE, "{\"scode\":\"0\"}");
		Intent intent = new Intent().putExtra("value", "demo@example.com")
				.putExtra("action", InputName.ACTION_FORGET_PASSWORD).putExtra("type", InputName.TYPE_OTHER);
		InputCheckCode checkCode = Robolectric.buildActivity(InputCheckCode.class, intent).setup().get();
		((EditText) checkCode.findViewById(R.id.value)).setText("654321");
		checkCode.findViewById(R.id.send_check_code).performClick();
		server.await("/mobile/captcha/check-common.action");

		// The intent InputCheckCode started is reused, so the account and code reach the update
		// request as passport and captcha.
		ResetPassword reset = enter(shadowOf(checkCode).getNextStartedActivity(), "newpass1", "newpass1");
		server.await(UPDATE);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		assertEquals("demo@example.com", server.request(UPDATE).param("passport"));
		assertEquals("654321", server.request(UPDATE).param("captcha"));
		assertEquals("newpass1", server.request(UPDATE).param("password"));
		// After a reset, the Login screen is started rather than home, and the reset screen itself
		// finishes.
		assertEquals(Login.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void firstSignInSetsThePasswordThenOpensHome() throws Exception {
		// passwordFlag "1" is what makes Login start the new-password screen instead of home,
		// unlike the "0" in LoginTest.
		server.reply(LOGIN, "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\",\"isex\":\"0\",\"token\":\"t-1\","
				+ "\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\",\"passwordFlag\":\"1\"}}");
		server.reply(FIRST, "{\"scode\":\"0\"}");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.mail_mobile)).setText("demo@example.com");
		((EditText) login.findViewById(R.id.password)).setText("initial1");
		login.findViewById(R.id.login_btn).performClick();
		server.await(LOGIN);
		Intent open = shadowOf(login).getNextStartedActivity();

		ResetPassword reset = enter(open, "newpass1", "newpass1");
		server.await(FIRST);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// Robolectric does not deliver a finished activity's result on its own, so the result code
		// and data are handed to Login here, after which it opens home.
		shadowOf(login).receiveResult(open, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

		assertEquals("demo@example.com", server.request(FIRST).param("passport"));
		// This matches the tid 2001 in the login reply's head.
		assertEquals("2001", server.request(FIRST).param("tenantId"));
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(UserPrefs.isLoggedIn());
	}

	@Test
	public void differentRepeatSendsNothing() {
		// A bare hand-built intent is enough because the mismatch is caught on the screen and
		// shown in a dialog before any request is made.
		Intent intent = new Intent().putExtra("value", "demo@example.com").putExtra("captcha", "654321");

		enter(intent, "newpass1", "newpass2");

		assertNull(server.request(UPDATE));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
