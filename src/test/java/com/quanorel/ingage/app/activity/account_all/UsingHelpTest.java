/*
 * Tests UsingHelp built with no extras: its confirm button in the header starts FeedBack, and its
 * back icon starts Setting rather than only finishing.
 */
package com.quanorel.ingage.app.activity.account_all;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.FeedBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help (nothing in the code opens it; launched as its onCreate needs): feedback from the header, back to settings. */
@RunWith(RobolectricTestRunner.class)
public class UsingHelpTest {

	@Test
	public void theHeaderLeadsToFeedbackAndBackToSettings() {
		UsingHelp help = Robolectric.buildActivity(UsingHelp.class).setup().get();

		// Clicking only records the started intent, so the screen is still live and the back icon
		// can be tapped next.
		help.findViewById(R.id.confirm).performClick();
		assertEquals(FeedBack.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(help.findViewById(R.id.back));
		assertEquals(Setting.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}
}
