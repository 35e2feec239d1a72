/*
 * Picks up after a granted trial, with a user signed in through ServerRule.signIn before each
 * test. Starting the trial opens AsyncFragmentActivity and returns RESULT_OK with the user still
 * signed in. Leaving by the back starts nothing, returns RESULT_CANCELED and signs the user out.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** After the server granted a trial (ChooseRoleTest): start it, or leave and drop the trial user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastTryExplainTest {

	@Before
	public void grantedTrialUser() {
		// A static helper, used here without a ServerRule; these tests send no requests.
		ServerRule.signIn();
	}

	@Test
	public void startingTheTrialOpensHome() {
		FastTryExplain explain = Robolectric.buildActivity(FastTryExplain.class).setup().get();

		explain.findViewById(R.id.fast_try_start).performClick();

		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(explain).getNextStartedActivity().getComponent().getClassName());
		// RESULT_OK tells the screen that opened this one that the trial was taken.
		assertEquals(Activity.RESULT_OK, shadowOf(explain).getResultCode());
		assertTrue(UserPrefs.isLoggedIn());
	}

	@Test
	public void leavingSignsTheTrialUserOut() {
		FastTryExplain explain = Robolectric.buildActivity(FastTryExplain.class).setup().get();

		// the title bar's back icon
		View back = explain.findViewById(R.id.back);
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);
		Touch.tap(back);

		// Leaving opens no other screen, home included.
		assertNull(shadowOf(explain).getNextStartedActivity());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(explain).getResultCode());
		assertFalse(UserPrefs.isLoggedIn());
		assertTrue(explain.isFinishing());
	}
}
