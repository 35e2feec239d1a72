/*
 * Tests that ViewContent, opened through UiHelper.startViewContent, shows the passed text in its
 * content view and finishes when back is tapped.
 */
package com.quanorel.ingage.app.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.UiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common text view: a long value opened from a detail row is shown in full. */
@RunWith(RobolectricTestRunner.class)
public class ViewContentTest {

	@Test
	public void theOpenedValueIsShownAndBackCloses() {
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		UiHelper.startViewContent(opener, "A long self introduction");
		// The test reuses the intent that UiHelper actually started, so it breaks if the helper's
		// extras and ViewContent's reading of them ever drift apart.
		Intent intent = shadowOf(opener).getNextStartedActivity();

		ViewContent view = Robolectric.buildActivity(ViewContent.class, intent).setup().get();

		assertEquals("A long self introduction", ((TextView) view.findViewById(R.id.content)).getText().toString());
		// Back is found by its label text and must finish the activity.
		Touch.tap(view, view.getString(R.string.back));
		assertTrue(view.isFinishing());
	}
}
