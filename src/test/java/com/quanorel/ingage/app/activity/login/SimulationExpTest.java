/*
 * Checks SimulationExp's request form. The request helper fills in the phone and a six-digit code,
 * then taps the button, and the tests look at what reached the experience endpoint. They also
 * check the feedback: a toast on success, none on refusal. The user is never signed in and no
 * other screen opens. A malformed phone sends nothing at all.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

/** The simulation request form (nothing in the program opens it; launched directly). */
@RunWith(RobolectricTestRunner.class)
public class SimulationExpTest {

	/**
	 * The only endpoint this form calls in these tests.
	 */
	static final String PATH = "/mobile/captcha/experience.action";

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * A null reply skips both registering an answer and waiting for the call, for inputs that must
	 * never reach the server.
	 */
	SimulationExp request(String phone, String reply) throws Exception {
		if (reply != null) {
			server.reply(PATH, reply);
		}
		SimulationExp exp = Robolectric.buildActivity(SimulationExp.class).setup().get();
		((EditText) exp.findViewById(R.id.login_name)).setText(phone);
		((EditText) exp.findViewById(R.id.login_password)).setText("123456");
		// The code field is always filled with "123456", so only the phone decides whether the
		// form sends.
		exp.findViewById(R.id.btn_login).performClick();
		if (reply != null) {
			server.await(PATH);
		}
		return exp;
	}

	@Test
	public void grantedRequestConfirmsTheCodeWasSentWithoutSigningIn() throws Exception {
		request("13800138000", "{\"scode\":\"0\"}");

		// The phone is sent as loginName, unchanged from what was typed.
		assertEquals("13800138000", server.request(PATH).param("loginName"));
		assertNotNull(ShadowToast.getLatestToast());
		// A granted request only confirms the code was sent; it must not store a signed-in user.
		assertFalse(UserPrefs.isLoggedIn());
	}

	/** The six-digit code typed under the phone goes with it, for the server to check. */
	@Test
	public void theTypedCodeGoesWithThePhone() throws Exception {
		request("13800138000", "{\"scode\":\"0\"}");

		assertEquals("123456", server.request(PATH).param("captcha"));
	}

	@Test
	public void refusedRequestLetsNobodyIn() throws Exception {
		SimulationExp exp = request("13800138000", "{\"scode\":\"exp001\"}");

		// Success shows a toast and refusal shows none, which tells the two outcomes apart.
		assertNull(ShadowToast.getLatestToast());
		assertFalse(UserPrefs.isLoggedIn());
		// No next activity was started, so the refusal does not open any other screen.
		assertNull(shadowOf(exp).getNextStartedActivity());
	}

	@Test
	public void malformedMobileSendsNothing() throws Exception {
		// Five digits are refused on the device: no reply is set up and the helper does not wait.
		request("12345", null);

		// A null request means no call to the path was recorded.
		assertNull(server.request(PATH));
		assertNotNull(ShadowToast.getLatestToast());
	}
}
