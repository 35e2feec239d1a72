/*
 * Opens the reset page with the exact intent NewLogin's problem menu starts, so the test covers
 * both the hand-off and the page, then taps the return link and expects the page to finish.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NewLogin's "forgot password" page: it opens from the problem menu and its link returns to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class NewResetPasswordTest {

	@Test
	public void openedFromTheProblemMenuAndClosedByTheReturnLink() {
		NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
		login.findViewById(R.id.meet_problem).performClick();
		login.findViewById(R.id.button_15).performClick();
		Intent open = shadowOf(login).getNextStartedActivity();
		assertEquals(NewResetPassword.class.getName(), open.getComponent().getClassName());
		// Building the page from the captured intent keeps whatever extras NewLogin passed, so the
		// page is set up as it would be in the real flow.
		NewResetPassword reset = Robolectric.buildActivity(NewResetPassword.class, open).setup().get();

		reset.findViewById(R.id.or_text).performClick();

		assertTrue(reset.isFinishing());
	}
}
