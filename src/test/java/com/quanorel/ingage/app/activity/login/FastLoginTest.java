/*
 * Covers the fast sign-in screen, shown only while the static AppContext.cacheEnabled is on, which
 * the first test sets and @After clears. A saved account in the "fast_login" preferences is
 * offered by FastLogin. Its result is fed back to Login by hand, and Login then sends the sign-in
 * request checked at the stub server. The second test checks that choosing a version row moves the
 * selection mark and sets the application's launch count.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fast sign-in (developer switch AppContext.cacheEnabled): a saved account signs in from Login. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {

	static final String PATH = "/mobile/global/login.action";

	@Rule
	public ServerRule server = new ServerRule();

	@After
	public void switchOff() {
		AppContext.cacheEnabled = false;
	}

	@Test
	public void savedAccountSignsInThroughLogin() throws Exception {
		AppContext.cacheEnabled = true;
		// Stores one saved account, keyed by account name with the password as the value.
		RuntimeEnvironment.getApplication().getSharedPreferences("fast_login", Context.MODE_PRIVATE).edit()
				.putString("demo@example.com", "secret1").commit();
		server.reply(PATH, SignInReply.SIGNED_IN);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// The touch-down on the listener is what starts FastLogin in this test.
		new LoginFlowListener(login).onTouchDown();
		Intent open = shadowOf(login).getNextStartedActivity();
		FastLogin fast = Robolectric.buildActivity(FastLogin.class, open).setup().get();

		((ViewGroup) fast.findViewById(R.id.content)).getChildAt(0).performClick();
		// Robolectric does not hand results back by itself, so FastLogin's result is delivered to
		// Login against the same intent that started it.
		shadowOf(login).receiveResult(open, Activity.RESULT_OK, shadowOf(fast).getResultIntent());
		server.await(PATH);

		assertEquals("demo@example.com", server.request(PATH).param("passport"));
		// Both values come from the saved pair, not from the login form.
		assertEquals("secret1", server.request(PATH).param("password"));
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void choosingAVersionMovesTheMarkAndTheLaunchCount() {
		FastLogin fast = Robolectric.buildActivity(FastLogin.class).setup().get();
		ViewGroup versions = (ViewGroup) fast.findViewById(R.id.versions);

		// In these checks the chosen row's index becomes the launch count: row 1 gives 1, row 0
		// gives 0.
		versions.getChildAt(1).performClick();
		assertEquals(1, IngageApplication.getLaunchCount(fast));
		assertEquals(View.GONE, versions.getChildAt(0).findViewById(R.id.image_selected).getVisibility());
		assertEquals(View.VISIBLE, versions.getChildAt(1).findViewById(R.id.image_selected).getVisibility());

		versions.getChildAt(0).performClick();
		assertEquals(0, IngageApplication.getLaunchCount(fast));
		// Choosing row 0 clears the mark from row 1, so only one row is marked at a time.
		assertEquals(View.GONE, versions.getChildAt(1).findViewById(R.id.image_selected).getVisibility());
	}
}
