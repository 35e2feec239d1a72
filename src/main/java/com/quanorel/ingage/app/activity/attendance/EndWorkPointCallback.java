/*
 * Handles the end-work point response for the start-work result screen. If scode is "0", it copies
 * the latitude, longitude, allowed distance and end time onto the activity. It then either asks
 * the user to confirm ending work early, restarts location so the position check runs, or disables
 * the end-work button and shows the no-point dialog. Every error path makes the button clickable
 * again and dismisses the loading dialog.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EndWorkPointCallback extends ResultHandler {
    final AttendanceStartWorkResult activity;

	EndWorkPointCallback(AttendanceStartWorkResult activity, Context context) {
	  super(context);
	  this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement result) {
	  // The button is re-enabled first. Each branch below then turns it off again or leaves it on.
	  activity.endWorkButton.setClickable(true);
	  JsonAttendanceDetail detail = (JsonAttendanceDetail) result;
	  // A code other than "0" shows the error toast, which dismisses the loading dialog. A null scode
	  // throws NullPointerException.
	  if (detail.scode.equals("0")) {
	    // A missing or empty coordinate keeps the activity's earlier value rather than overwriting
	    // it with nothing.
	    if (detail.latitude != null && !TextUtils.isEmpty(detail.latitude)) {
	      activity.latitudeText = detail.latitude;
	    }
	    if (detail.longitude != null && !TextUtils.isEmpty(detail.longitude)) {
	      activity.longitudeText = detail.longitude;
	    }
	    if (!TextUtils.isEmpty(detail.scope)) {
	      // scope must be an integer string. A value like "150.5" makes Integer.parseInt throw.
	      activity.allowedDistance = Integer.parseInt(detail.scope);
	    }
	    activity.workingEndText = detail.workingEnd;
	    // currentTime is stored as a string of milliseconds and parsed back at once for the
	    // time-of-day comparison.
	    activity.currentTime = System.currentTimeMillis() + "";
	    // This tests the response's own coordinates, not the values kept on the activity. A
	    // response without a point therefore goes to the no-point branch even if older values are
	    // still stored.
	    if (!TextUtils.isEmpty(detail.latitude) && !TextUtils.isEmpty(detail.longitude)) {
	      // isNotAfterTimeOfDay is called with now and the end time. When it returns true, the
	      // user is asked before ending work early. Otherwise, and also when there is no end time,
	      // location restarts at once.
	      if (!TextUtils.isEmpty(activity.workingEndText)
	          && activity.isNotAfterTimeOfDay(Long.parseLong(activity.currentTime), Long.parseLong(activity.workingEndText))) {
	        UiHelper uiHelper = new UiHelper();
	        // The dialog is kept in activity.dialog, so the activity can still reach it after this
	        // callback returns.
	        activity.dialog = uiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint),
	            LabelUtils.getLabelFromApp(R.string.not_to_end_work_time_whether_go_on), LabelUtils.getLabelFromApp(R.string.dialog_confirm),
	            LabelUtils.getLabelFromApp(R.string.dialog_cancel), new EarlyEndWorkCancelListener(this), new EarlyEndWorkConfirmListener(this));
	        // Back or outside cancellation goes through EndWorkDialogCancelListener, which
	        // restores the button just as the click handlers do.
	        activity.dialog.setOnCancelListener(new EndWorkDialogCancelListener(this));
	      } else {
	        activity.stopLocation();
	        activity.startLocation();
	      }
	    } else {
	      // With no attendance point, the button is turned gray and made unclickable. The loading
	      // dialog is dismissed before the no-point dialog appears.
	      activity.endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
	      activity.endWorkButton.setClickable(false);
	      activity.endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
	      activity.dismissLoadingDialog();
	      activity.showNoPointDialog();
	    }
	  } else {
	    showErrorToast();
	  }
	}

	@Override
	protected void onErrorHandled() {
	  // Both error paths dismiss the loading dialog and make the button clickable, so a failed
	  // request never leaves the button disabled.
	  activity.dismissLoadingDialog();
	  activity.endWorkButton.setClickable(true);
	}

	@Override
	public void onSpecialError() {
	  activity.dismissLoadingDialog();
	  activity.endWorkButton.setClickable(true);
	  // A connection failure adds the connect_err toast to the same cleanup.
	  activity.showToast(activity.getString(R.string.connect_err));
	}

	@Override
	public void showErrorToast() {
	  // Shows the base class's error toast, then does the same cleanup. The non-"0" scode branch
	  // in onSuccess relies on this.
	  super.showErrorToast();
	  activity.endWorkButton.setClickable(true);
	  activity.dismissLoadingDialog();
	}
}
