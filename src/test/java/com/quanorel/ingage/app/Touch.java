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

	/**
	 * Draws a finger through root's window from (x, y) by (dx, dy) in steps 10 ms apart, rests there restMillis
	 * (0: lifts at once, so a fling may follow), lifts, and runs the main thread until the gesture is handled.
	 */
	public static void drag(View root, float x, float y, float dx, float dy, int steps, long restMillis) {
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= steps; step++) {
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * step, MotionEvent.ACTION_MOVE, x + dx * step / steps, y + dy * step / steps, 0));
		}
		long end = now + 10 * steps + restMillis;
		if (restMillis > 0) {
			root.dispatchTouchEvent(MotionEvent.obtain(now, end, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(now, end + 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the shown text on the screen. */
	public static void tap(Activity screen, String text) {
		tap(text(screen, text));
	}
}
