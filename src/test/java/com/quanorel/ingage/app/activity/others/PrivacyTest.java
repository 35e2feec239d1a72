/*
 * Builds the privacy page directly. Its text view must be laid out with some height, and the back
 * button, found by its label, must finish the page.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy terms page, opened from the registration screen's link. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

	@Test
	public void theTermsShowUnderTheTitleAndBackClosesThePage() {
		Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();

		assertTrue(privacy.findViewById(R.id.text).getHeight() > 0);
		Touch.tap(privacy, privacy.getString(R.string.back));

		assertTrue(privacy.isFinishing());
	}
}
