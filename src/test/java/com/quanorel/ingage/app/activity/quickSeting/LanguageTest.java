/*
 * Drives the language screen against the stubbed server. A success reply is set up first, then the
 * second row of the content list is clicked and confirmed. The test waits for the next started
 * activity and then checks three things: the lang parameter sent, the mode stored in the
 * preferences, and which screen was started.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Language: the chosen language is sent, kept for this user once accepted, and the home screen restarts. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void choosingEnglishIsSavedAfterTheServerAccepts() throws Exception {
		server.reply("/mobile/profile/lang-save.action", "{\"scode\":\"0\",\"body\":{}}");
		Language language = Robolectric.buildActivity(Language.class).setup().get();

		((ViewGroup) language.findViewById(R.id.content)).getChildAt(1).performClick();
		language.findViewById(R.id.confirm).performClick();
		// Waiting for a started activity, not just for the request, means the checks run after the
		// reply was handled and the preference written.
		server.await(() -> shadowOf(language).peekNextStartedActivity() != null);

		assertEquals("2", server.request("/mobile/profile/lang-save.action").param("lang"));
		// The second row goes out as lang "2" and is stored as LANGUAGE_ENGLISH, under a name used
		// both for the preference file and for its entry.
		assertEquals(Language.LANGUAGE_ENGLISH, language.getSharedPreferences("1001languageMode", Context.MODE_PRIVATE).getInt("1001languageMode", 0));
		assertEquals(AsyncFragmentActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
	}
}
