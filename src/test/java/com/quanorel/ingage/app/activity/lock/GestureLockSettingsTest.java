/*
 * Exercises the gesture-lock settings screens under Robolectric. Before each test a user is saved
 * and the application made ready. Results are read from that user's lock preferences,
 * "lock_app42". Started activities are taken from the application's queue with next(), after
 * drainStarted() empties it, so each check sees only what the step under test started. Switch taps
 * go through tap(), which waits for the switch's own thread. chooseTimeAndComeBack() moves the
 * settings and time screens through the lifecycle order of leaving and returning, and hands back
 * whatever that return started.
 */
package com.quanorel.ingage.app.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.code.lock.GestureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Gesture lock settings: the switch, the lock time, and the unlock screen on coming back. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockSettingsTest {

	/**
	 * The application, which holds the queue of started activities.
	 */
	Application app;
	/**
	 * Lock preferences for the saved user, read and seeded directly by the tests.
	 */
	SharedPreferences lock;

	@Before
	public void signedIn() {
		app = RuntimeEnvironment.getApplication();
		User user = new User();
		user.setUid("42");
		UserPrefs.saveUser(user);
		((IngageApplication) app).onAppReady();
		// The file name carries the uid "42" saved above.
		lock = app.getSharedPreferences("lock_app42", Context.MODE_PRIVATE);
	}

	/** Taps the switch and waits for its animation to report the new state. */
	static void tap(SlideSwitch slide) throws Exception {
		// The state before the tap, so the loop below can tell when it flips.
		boolean was = slide.isChecked();
		// a small switch at its row's end
		assertTrue(slide.getWidth() < 80 && slide.getHeight() < 40);
		Touch.tap(slide);
		// Polls up to 100 rounds of 20 ms (2 s) for the flip; if it never comes, the loop just
		// ends and the caller's assertions fail.
		for (int i = 0; i < 100 && slide.isChecked() == was; i++) {
			Thread.sleep(20);
		}
		// the animator thread sends the listener's message just after it flips the state
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent next() {
		// Removes and returns the oldest started activity from the queue, or null when it is
		// empty.
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Empties the queue; the loop body is empty because each call to next() already removes one
	 * entry.
	 */
	void drainStarted() {
		while (next() != null) {
		}
	}

	@Test
	public void settingsOpensTheSwitchAndSwitchingOnWithoutAPatternAsksForOne() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Drops whatever Setting started while being set up.
		drainStarted();
		setting.findViewById(R.id.gesture_lock).performClick();
		Intent open = next();
		assertEquals(GestureSwitchActivity.class.getName(), open.getComponent().getClassName());
		GestureSwitchActivity screen = Robolectric.buildActivity(GestureSwitchActivity.class, open).setup().get();

		tap((SlideSwitch) screen.gestureSwitchView.findViewById(R.id.slideSwitch));

		// No "have_gesture_pwd" is stored here, so switching on also starts the pattern screen
		// checked below.
		assertTrue(lock.getBoolean("gesture_is_open", false));
		Intent create = next();
		assertEquals(GestureActivity.class.getName(), create.getComponent().getClassName());
		assertEquals(GestureActivity.MODE_MODIFY, create.getIntExtra(GestureActivity.EXTRA_MODE, 0));
	}

	@Test
	public void switchingOffClosesTheLockAndHidesItsRows() throws Exception {
		// Both flags are set, so the screen opens with the lock on and a pattern present, showing
		// its extra rows.
		lock.edit().putBoolean("gesture_is_open", true).putBoolean("have_gesture_pwd", true).commit();
		GestureSwitchActivity screen = Robolectric.buildActivity(GestureSwitchActivity.class).setup().get();
		assertEquals(View.VISIBLE, screen.gestureResetView.getVisibility());

		tap((SlideSwitch) screen.gestureSwitchView.findViewById(R.id.slideSwitch));

		assertFalse(lock.getBoolean("gesture_is_open", true));
		assertEquals(View.GONE, screen.gestureSetView.getVisibility());
		assertEquals(View.GONE, screen.gestureResetView.getVisibility());
		// the title bar's back icon closes the screen
		View back = screen.findViewById(R.id.back);
		// At least 24 px each way, a size a tap can land on.
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);
		Touch.tap(back);
		assertTrue(screen.isFinishing());
	}

	/** The options and lock-time screens, opened from the lock settings, each show a back on their title bar that closes them. */
	@Test
	public void theLockOptionsAndLockTimeScreensCloseByTheirBacks() throws Exception {
		lock.edit().putBoolean("gesture_is_open", true).putBoolean("have_gesture_pwd", true).commit();
		GestureSwitchActivity lockSettings = Robolectric.buildActivity(GestureSwitchActivity.class).setup().get();
		// Removes what the settings screen started while being set up, so next() yields the
		// options screen.
		drainStarted();
		Touch.tap(lockSettings.gestureSetView);
		GestureSetActivity options = Robolectric.buildActivity(GestureSetActivity.class, next()).setup().get();
		SlideSwitch slide = (SlideSwitch) options.findViewById(R.id.hiden_gesture_line).findViewById(R.id.slideSwitch);
		// The options screen's switch is the same small size tap() requires.
		assertTrue(slide.getWidth() < 80 && slide.getHeight() < 40);
		Touch.tap(options.findViewById(R.id.lock_time_set));
		GestureTimeSetActivity time = Robolectric.buildActivity(GestureTimeSetActivity.class, next()).setup().get();

		// The inner screen closes first, then the one beneath it.
		Touch.tap(time.findViewById(R.id.back));
		assertTrue(time.isFinishing());
		Touch.tap(options.findViewById(R.id.back));
		assertTrue(options.isFinishing());
	}

	/** Chooses a lock time through the settings screens, then leaves the app and comes back at once. */
	Intent chooseTimeAndComeBack(int option) {
		// Lock on with a pattern present, so returning can ask for the unlock screen.
		lock.edit().putBoolean("gesture_is_open", true).putBoolean("have_gesture_pwd", true).commit();
		// Built without an intent, as a test entry point into the options screen.
		ActivityController<GestureSetActivity> set = Robolectric.buildActivity(GestureSetActivity.class).setup();
		drainStarted();
		set.get().findViewById(R.id.lock_time_set).performClick();
		ActivityController<GestureTimeSetActivity> time = Robolectric.buildActivity(GestureTimeSetActivity.class, next());
		// Mirrors starting one screen from another: the caller pauses before the new screen is set
		// up, and stops only after it is showing.
		set.pause();
		// The option view's id chooses the lock time.
		time.setup().get().findViewById(option).performClick();
		set.stop();
		// Pausing and stopping the only visible screen stands for leaving the app.
		time.pause().stop();
		// Restarting and resuming the same screen stands for coming back at once; the next started
		// activity, or null, is the result.
		time.restart().resume();
		return next();
	}

	@Test
	public void lockOnLeavingShowsTheUnlockScreenOnReturn() {
		// Locking on leaving must ask for the pattern even after a return with no time passed.
		Intent unlock = chooseTimeAndComeBack(R.id.ll_go_background);

		assertTrue(lock.getBoolean("go_background_lock", false));
		assertEquals(GestureActivity.class.getName(), unlock.getComponent().getClassName());
		assertEquals(GestureActivity.MODE_LOGIN, unlock.getIntExtra(GestureActivity.EXTRA_MODE, 0));
	}

	@Test
	public void threeMinuteLockLetsAQuickReturnThrough() {
		// Null: coming back well inside three minutes starts no unlock screen.
		assertNull(chooseTimeAndComeBack(R.id.ll_three_minutes));
		assertTrue(lock.getBoolean("lock_time_three_minutes", false));
	}
}
