/*
 * Builds the quick jump screen directly. One test walks the view tree to the first row of the only
 * slide page and taps the image of its right-hand item; that must start SendSMS and finish the
 * quick jump. The other test checks that the labelled close button finishes it.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quick jump: its shortcuts are laid out on one page and the SMS shortcut opens the SMS screen. */
@RunWith(RobolectricTestRunner.class)
public class QuickJumpTest {

	@Test
	public void theSmsShortcutOpensSendSms() {
		QuickJump jump = Robolectric.buildActivity(QuickJump.class).setup().get();

		SlideShowOneByOne slide = (SlideShowOneByOne) jump.findViewById(R.id.slide);
		// All shortcuts fit on one page of the slide, so it has a single child.
		assertEquals(1, slide.getChildCount());
		// The path is page, then its first child, then that child's first child: the row that
		// holds the SMS item. The casts throw ClassCastException if the layout nesting changes.
		ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) slide.getChildAt(0)).getChildAt(0)).getChildAt(0);
		Touch.tap(row.findViewById(R.id.item_right).findViewById(R.id.image));

		assertEquals(SendSMS.class.getName(), shadowOf(jump).getNextStartedActivity().getComponent().getClassName());
		assertTrue(jump.isFinishing());
	}

	@Test
	public void closeShutsTheShortcuts() {
		QuickJump jump = Robolectric.buildActivity(QuickJump.class).setup().get();

		Touch.tap(jump, jump.getString(R.string.close));

		assertTrue(jump.isFinishing());
	}
}
