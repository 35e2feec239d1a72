/*
 * Handles the gesture lock switch on GestureSwitchActivity. It writes gesture_is_open to the
 * activity's prefs and updates the set and reset rows through the activity's package-private
 * views. Turning the switch on without a stored password sends the user to GestureActivity with
 * mode 1 instead of showing the rows.
 */
package com.quanorel.ingage.app.activity.lock;

import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.code.lock.GestureActivity;

class GestureSwitchListener implements SlideSwitch.OnSwitchListener {

	final GestureSwitchActivity activity;

	GestureSwitchListener(GestureSwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		// The open flag is committed before the password check, so it stays true even when the
		// user is sent off to create a password. onResume later hides the rows if have_gesture_pwd
		// is still false.
		activity.prefs.edit().putBoolean("gesture_is_open", true).commit();
		activity.havePassword = activity.prefs.getBoolean("have_gesture_pwd", false);
		if (!activity.havePassword) {// 如果没有手势密码，跳到设置/重置密码界面
			// When GestureActivity.isActive is true, nothing is launched and the rows are left as
			// they were.
			if (!GestureActivity.isActive) {  // 手势锁激活时不再设置密码
				Intent intent = new Intent();
				intent.setClass(activity, GestureActivity.class);
				intent.putExtra("mode", 1);  //创建密码
				activity.prefs.edit().putInt("gesture_mode", 1).commit();  //创建密码
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		} else {
			// Uses the same open-state layout as GestureSwitchActivity.onResume.
			activity.gestureSwitchView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
			activity.gestureSwitchView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
			activity.gestureSetView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
			activity.gestureSetView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
			activity.gestureSetView.setVisibility(View.VISIBLE);
			activity.gestureResetView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			activity.gestureResetView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
			activity.gestureResetView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSwitchOff() {
		activity.prefs.edit().putBoolean("gesture_is_open", false).commit();
		// Uses the same closed-state layout as onResume: the switch row is now last, so it takes
		// the long divider.
		activity.gestureSwitchView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		activity.gestureSwitchView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		activity.gestureSetView.setVisibility(View.GONE);
		activity.gestureResetView.setVisibility(View.GONE);
	}

}
