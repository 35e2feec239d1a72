/*
 * Checks the trial flow of ChooseRole against ServerRule's stub server, without signing in first.
 * startTrial() builds the screen with a phone value and captcha, picks the Employee role, starts
 * the trial and waits for the request. Each test registers its own reply. The granted reply leaves
 * the user signed in and opens FastTryExplain, while the refused reply leaves the user signed out
 * and shows a dialog.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** Trial: the experience account opens only when the server grants it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseRoleTest {

	static final String PATH = "/mobile/global/start-experience.action";

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Taps by visible text, role first and then the start button, and returns after the
	 * start-experience request has reached the stub server.
	 */
	ChooseRole startTrial() throws Exception {
		// The captcha extra is forwarded as the request's "captcha" parameter, checked in the
		// granted test.
		Intent intent = new Intent().putExtra("value", "13800000000").putExtra("captcha", "4321");
		ChooseRole role = Robolectric.buildActivity(ChooseRole.class, intent).setup().get();
		Touch.tap(role, "Employee");
		Touch.tap(role, "Start the trial");
		server.await(PATH);
		return role;
	}

	@Test
	public void eachRoleIsDescribedUnderItsName() {
		ChooseRole role = Robolectric.buildActivity(ChooseRole.class, new Intent().putExtra("value", "13800000000")).setup().get();
		// Both role rows are checked the same way.
		for (int id : new int[] { R.id.role_boss, R.id.role_employee }) {
			View row = role.findViewById(id);
			String name = ((TextView) row.findViewById(R.id.role_name)).getText().toString();
			String text = ((TextView) row.findViewById(R.id.role_text)).getText().toString();
			// Fails when the description is empty or is the role name again.
			assertFalse(name + " only repeats its name", text.isEmpty() || text.equals(name));
		}
	}

	@Test
	public void grantedTrialSavesTheUserAndOpensTheExplanation() throws Exception {
		// scode "0" with a head holding uid, tid, token and company, and a body with the user's
		// name and passport.
		server.reply(PATH, "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\",\"isex\":\"1\","
				+ "\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Trial\",\"passport\":\"p-1\",\"icon\":\"\"}}");

		ChooseRole role = startTrial();

		assertEquals("4321", server.request(PATH).param("captcha"));
		// "2" is the role value the screen sends after Employee was tapped.
		assertEquals("2", server.request(PATH).param("role"));
		assertTrue(UserPrefs.isLoggedIn());
		assertEquals(FastTryExplain.class.getName(),
				shadowOf(role).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedTrialKeepsTheUserOut() throws Exception {
		// A non-"0" scode with no head or body.
		server.reply(PATH, "{\"scode\":\"exp001\"}");

		ChooseRole role = startTrial();

		assertFalse(UserPrefs.isLoggedIn());
		assertNull(shadowOf(role).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The start button is still enabled after the refusal.
		assertTrue(role.findViewById(R.id.go_try).isEnabled());
	}
}
