/*
 * Checks the FlashAsp slideshow: its three index dots, the selected dot following the current
 * page, and closing from the last page. The close is triggered by a touch inside a close
 * rectangle, whose centre is mapped from the activity's base coordinate space to the display size
 * before tapping.
 */
package com.quanorel.ingage.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide slideshow FlashAsp (nothing in the program opens it; launched directly). */
@RunWith(RobolectricTestRunner.class)
public class FlashAspTest {

	@Test
	public void pagesMoveTheDotAndTheLastPageClosesFromItsCloseArea() {
		FlashAsp flash = Robolectric.buildActivity(FlashAsp.class).setup().get();
		SlideShowOneByOne pages = (SlideShowOneByOne) flash.findViewById(R.id.flashAsp);
		ViewGroup dots = (ViewGroup) flash.findViewById(R.id.index);
		assertEquals(3, dots.getChildCount());

		pages.setCurrentScreen(2);
		assertEquals(R.drawable.direct_index_selected, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.direct_index_normal, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

		Display display = flash.getWindowManager().getDefaultDisplay();
		tap(pages, 2, 1, 1);
		assertFalse(flash.isFinishing());
		// The close rectangle's centre in base units, scaled by display width over baseWidth and
		// by display height over baseHeight; the earlier point (1, 1) lies outside it.
		tap(pages, 2, display.getWidth() * (flash.closeLeft + flash.closeRight) / 2 / flash.baseWidth,
				display.getHeight() * (flash.closeTop + flash.closeBottom) / 2 / flash.baseHeight);
		assertTrue(flash.isFinishing());
	}

	void tap(SlideShowOneByOne pages, int page, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP is dispatched, straight to the page's view, and the page must act on
		// that alone.
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
		pages.getChildAt(page).dispatchTouchEvent(up);
		up.recycle();
	}
}
