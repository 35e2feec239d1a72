package com.quanorel.ingage.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Touches a screen as a user does: a view is found by the word it shows, and a tap lands on the
 * middle of what the user sees, so it reaches whichever view listens there (the control itself,
 * or the container around its label and icon). A tap fails when the view is hidden or has no room.
 */
public final class Touch {

	private Touch() {
	}

	/** The shown text view on the screen (or any window of it) whose text is text. */
	public static TextView text(Activity screen, String text) {
		TextView found = find(screen.getWindow().getDecorView(), text);
		assertNotNull("no shown text \"" + text + "\"", found);
		return found;
	}

	/** The shown text view under root whose text is text, or null. */
	public static TextView find(View root, String text) {
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the middle of view through its window, then runs the main thread until the tap is handled. */
	public static void tap(View view) {
		assertTrue(view + " is not shown", view.isShown());
		Rect seen = new Rect();
		assertTrue(view + " has no room on the screen", view.getGlobalVisibleRect(seen) && !seen.isEmpty());
		float x = seen.exactCenterX();
		float y = seen.exactCenterY();
		View root = view.getRootView();
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the shown text on the screen. */
	public static void tap(Activity screen, String text) {
		tap(text(screen, text));
	}
}
