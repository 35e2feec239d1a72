/*
 * Handles each finished gesture for GestureActivity according to its mode field. In mode 1 a
 * gesture is set in two draws: while isEnabled is true, a draw of four or more cells is saved and
 * the user is asked to draw again. The next draw is checked against that save before
 * gesture_is_open and have_gesture_pwd are set. In mode 3 a draw is verified, with a limited
 * number of failures allowed. Start, progress and clear events are ignored.
 */
package com.quanorel.ingage.code.lock;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.application.BaseApplication;

import java.util.List;

class GesturePatternListener implements LockPatternView.OnPatternListener {

	@Override
	public void onPatternProgress(List<LockPatternView.Cell> pattern) {

	}

	GesturePatternListener(GestureActivity activity) {
		this.activity = activity;
	}

	final GestureActivity activity;

	@Override
	public void onPatternStart() {

	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// mode 1: creating a gesture password
		if (activity.mode == 1) {
			if (activity.isEnabled) {
				if (pattern.size() <= 3) {
					ToastHelper.showShortToast(activity,
							activity.getString(AppResources.StringResources.gesture_too_short));
				} else {
					// Clearing isEnabled sends the next draw to the confirmation branch.
					activity.isEnabled = false;

					GesturePasswordStore.getInstance(activity).savePattern(
							pattern, activity.userName);
					activity.tipText.setText(activity
							.getString(AppResources.StringResources.gesture_draw_again));

					// The first draw is saved, but gesture_is_open stays false until the second
					// draw confirms it.
					activity.preferences.edit()
							.putBoolean("gesture_is_open", false).commit();
				}

			} else {
				int status = GesturePasswordStore.getInstance(activity)
						.checkPattern(pattern, activity.userName);

				if (status == 1) {
					activity.tipText.setText(activity
							.getString(AppResources.StringResources.gesture_set_success));
					GesturePasswordStore.getInstance(activity).savePattern(
							pattern, activity.userName);
					activity.preferences.edit()
							.putBoolean("gesture_is_open", true).commit();
					activity.preferences.edit()
							.putBoolean("have_gesture_pwd", true).commit();
					activity.finish();
				} else {
					if (status == 0) {
						activity.tipText.setText(activity
								.getString(AppResources.StringResources.gesture_not_match));
						ToastHelper
								.showShortToast(activity,
										activity.getString(AppResources.StringResources.gesture_redraw));
						// Re-enabling sends the next draw back to the first step, whose save
						// replaces the unconfirmed pattern.
						activity.isEnabled = true;

					} else {
						activity.tipText.setText(activity
								.getString(AppResources.StringResources.gesture_confirm_error));
					}
				}
			}
		// mode 3: checking the gesture password
		} else if (activity.mode == 3) {
			int status = GesturePasswordStore.getInstance(activity)
					.checkPattern(pattern, activity.userName);
			if (status == 1) {
				activity.finish();

			} else {
				if (status == 0) {
					// Each failure below 4 increments counter and shows 5 - counter attempts left,
					// so counter 1 becomes 2 and shows 3. A failure at counter 4 resets the
					// gesture, notifies the application and closes the screen.
					if (activity.counter >= 4) {
						activity.resetGesture();
						((BaseApplication) activity.getApplication())
								.onGestureLockShown(activity);
						activity.finish();
					} else {
						activity.counter++;
						String val = activity.getString(AppResources.StringResources.gesture_attempts_left).replace(
								"{replace1}", (5 - activity.counter) + "");
						activity.tipText.setText(val);
						activity.lockPatternView
								.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					}

				} else {
					activity.tipText.setText(activity
							.getString(AppResources.StringResources.gesture_check_error));
				}
			}
		}

		// Every branch reaches this line, so the drawn path is cleared whatever the outcome.
		activity.lockPatternView.clearPattern();
	}

	@Override
	public void onPatternCleared() {

	}
}
