/*
 * Drives the gesture lock screen in its modify and login modes by drawing patterns on its
 * LockPatternView with synthetic touches. It then checks the stored pattern, the lock flag, the
 * wrong-attempt counter and sign-out. Every test runs as user 42, the user_name set in the
 * lock_app preferences before each test, and GesturePasswordStore calls use that same id.
 */
package com.quanorel.ingage.code.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
	/**
	 * The two four-cell patterns share no cell, so WRONG never matches PATTERN.
	 */
	static final List<LockPatternView.Cell> PATTERN = Arrays.asList(LockPatternView.Cell.of(0, 0),
			LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2));
	static final List<LockPatternView.Cell> WRONG = Arrays.asList(LockPatternView.Cell.of(2, 0),
			LockPatternView.Cell.of(2, 1), LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(1, 0));

	Context context;

	@Before
	public void signedIn() {
		context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("lock_app", Context.MODE_PRIVATE).edit().putString("user_name", "42").commit();
	}

	GestureActivity open(int mode) {
		Intent intent = new Intent(context, GestureActivity.class).putExtra(GestureActivity.EXTRA_MODE, mode);
		GestureActivity activity = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
		// Runs the posted main-looper work so the screen is fully set up before drawing.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Drags a finger over the cells of the activity's pattern view. */
	static void draw(GestureActivity activity, List<LockPatternView.Cell> cells) {
		LockPatternView view = activity.lockPatternView;
		view.layout(0, 0, 600, 600);
		// The side of one of the three equal cells inside the padding; with no padding it is 600 /
		// 3 = 200.
		float cell = (600 - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.size(); i++) {
			// The centre of the cell; for example, with 200-pixel cells and no padding, column 2
			// gives x = 200 * 2.5 = 500.
			float x = view.getPaddingLeft() + cell * (cells.get(i).getColumn() + 0.5f);
			float y = view.getPaddingTop() + cell * (cells.get(i).getRow() + 0.5f);
			// The first cell is pressed and the others are moved through; the release at (0, 0)
			// ends the gesture.
			view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void settingAPatternTakesTwoMatchingDrawsAndTurnsTheLockOn() {
		GestureActivity activity = open(GestureActivity.MODE_MODIFY);
		draw(activity, PATTERN);
		// The first draw is only the first entry, so the screen stays open for the confirming
		// draw.
		assertFalse(activity.isFinishing());
		draw(activity, PATTERN);

		assertTrue(activity.isFinishing());
		assertEquals(1, GesturePasswordStore.getInstance(context).checkPattern(PATTERN, "42"));
		// The lock flag is kept in preferences named lock_app followed by the user id.
		assertTrue(context.getSharedPreferences("lock_app42", Context.MODE_PRIVATE).getBoolean("gesture_is_open", false));
	}

	@Test
	public void unlockCountsDownWrongPatternsAndTheFifthClearsTheLock() {
		GesturePasswordStore.getInstance(context).savePattern(PATTERN, "42");
		GestureActivity activity = open(GestureActivity.MODE_LOGIN);

		draw(activity, WRONG);
		assertEquals(1, activity.counter);
		// After one wrong draw, the tip mentions 4, the attempts left out of five.
		assertTrue(activity.tipText.getText().toString().contains("4"));
		assertFalse(activity.isFinishing());
		for (int i = 0; i < 4; i++) {
			draw(activity, WRONG);
		}

		assertTrue(activity.isFinishing());
		// The fifth wrong draw finishes the screen, and checkPattern then reports -1 instead of 1.
		assertEquals(-1, GesturePasswordStore.getInstance(context).checkPattern(PATTERN, "42"));
	}

	@Test
	public void theRightPatternUnlocks() {
		GesturePasswordStore.getInstance(context).savePattern(PATTERN, "42");
		GestureActivity activity = open(GestureActivity.MODE_LOGIN);

		draw(activity, PATTERN);

		assertTrue(activity.isFinishing());
		assertEquals(0, activity.counter);
	}

	@Test
	public void theForgottenPatternLinkSignsOutAndReturnsToTheStart() {
		User user = new User();
		user.setUid("42");
		UserPrefs.saveUser(user);
		GesturePasswordStore.getInstance(context).savePattern(PATTERN, "42");
		GestureActivity activity = open(GestureActivity.MODE_LOGIN);

		// The reset link signs the user out, clears the stored pattern and starts LoginHome.
		activity.findViewById(AppResources.ViewIds.RESET_LINK).performClick();

		assertTrue(activity.isFinishing());
		assertFalse(UserPrefs.isLoggedIn());
		assertEquals(-1, GesturePasswordStore.getInstance(context).checkPattern(PATTERN, "42"));
		assertEquals(LoginHome.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
