/*
 * Handles the start-work submit response for AttendanceStartWorkResult. It stores the result on
 * the activity. If scode is "0", it schedules NavigateEndWorkRunnable one second later. Otherwise
 * it shows the message found under the string resource named by scode. Every path makes the
 * end-work button clickable and dismisses the loading dialog.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.os.Handler;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class StartWorkCallback extends ResultHandler {
    final AttendanceStartWorkResult activity;

	StartWorkCallback(AttendanceStartWorkResult activity, Context context) {
	  super(context);
	  this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement result) {
	  activity.endWorkButton.setClickable(true);
	  // The result is stored on the activity before the check, because the delayed runnable reads
	  // it there to put into the next screen's Intent.
	  activity.attendanceSubmit = (JsonAttendanceSubmit) result;
	  // A null scode throws NullPointerException here.
	  if (activity.attendanceSubmit.scode.equals("0")) {
	    Handler handler = new Handler();
	    // The Handler is made on the calling thread's looper and runs the navigation 1000 ms
	    // later, after the loading dialog has already been dismissed below.
	    handler.postDelayed(new NavigateEndWorkRunnable(this), 1000);
	  } else {
	    activity.endWorkButton.setClickable(true);
	    // scode is used as the name of a string resource to find the message.
	    activity.showToast(StringResources.getStringByName(getContext(), activity.attendanceSubmit.scode));
	  }
	  // Runs on both branches, so the loading dialog is gone whether or not navigation follows.
	  activity.dismissLoadingDialog();
	}

	@Override
	protected void onErrorHandled() {
	  activity.dismissLoadingDialog();
	  activity.endWorkButton.setClickable(true);
	}

	@Override
	public void onSpecialError() {
	  activity.dismissLoadingDialog();
	  activity.endWorkButton.setClickable(true);
	  activity.showToast(activity.getString(R.string.connect_err));
	}

	@Override
	public void showErrorToast() {
	  super.showErrorToast();
	  activity.dismissLoadingDialog();
	  activity.endWorkButton.setClickable(true);
	}
}
