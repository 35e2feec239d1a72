/*
 * Handles the attendance detail checked when the user asks to end work on AttendanceEndWorkResult.
 * With scode "0" it stores any non-empty target coordinates and radius, plus the working end time
 * and the current time as millisecond strings. If the reply has both coordinates, it either asks
 * for confirmation when the time check says it is before the end time or goes straight to
 * restarting location. Without coordinates the button is disabled and a no-point tip is shown.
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

class WorkEndCheckCallback extends ResultHandler {
	final AttendanceEndWorkResult activity;
	
	WorkEndCheckCallback(AttendanceEndWorkResult activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement data) {
		
		// Enabled first; the no-coordinate branch below disables it again.
		activity.endWorkButton.setClickable(true);
		JsonAttendanceDetail attendanceDetail = (JsonAttendanceDetail) data;
		if (attendanceDetail.scode.equals("0")) {
			if (attendanceDetail.latitude != null && !TextUtils.isEmpty(attendanceDetail.latitude)) {
				activity.targetLatitude = attendanceDetail.latitude;
			}
			if (attendanceDetail.longitude != null && !TextUtils.isEmpty(attendanceDetail.longitude)) {
				activity.targetLongitude = attendanceDetail.longitude;
			}
			// An empty scope keeps the previous allowedRadius; a non-numeric one throws
			// NumberFormatException.
			if(!TextUtils.isEmpty(attendanceDetail.scope)){
				activity.allowedRadius = Integer.parseInt(attendanceDetail.scope);
			}
			activity.workingEndTime = attendanceDetail.workingEnd;
			activity.currentTime = System.currentTimeMillis()+"";
			
			// Tests the reply itself, so coordinates kept from an earlier reply do not count.
			if (attendanceDetail.latitude != null && !TextUtils.isEmpty(attendanceDetail.latitude) && attendanceDetail.longitude != null && !TextUtils.isEmpty(attendanceDetail.longitude)) {
				// An empty workingEndTime skips the dialog and starts location directly; a
				// non-numeric one throws NumberFormatException.
				if(!TextUtils.isEmpty(activity.workingEndTime) && activity.isBeforeTimeOfDayChecked(Long.parseLong(activity.currentTime), Long.parseLong(activity.workingEndTime))){
					new UiHelper();
					// The loading dialog stays up while this dialog shows; both listeners reach
					// the activity through this callback.
					activity.earlyEndWorkDialog = UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.not_to_end_work_time_whether_go_on), LabelUtils.getLabelFromApp(R.string.dialog_confirm),
							LabelUtils.getLabelFromApp(R.string.dialog_cancel), new ConfirmDialogCancelListener(this), new ConfirmDialogConfirmListener(this));
					// Cancelling by back key or outside touch resets the same state as the
					// back-out button.
					activity.earlyEndWorkDialog.setOnCancelListener(new ConfirmDialogDismissListener(this));
				}else{
					activity.stopLocation();
					activity.startLocation();
				}
			} else {
				// Without a target point, ending work cannot proceed: the button is greyed and
				// disabled, loading is dismissed and the tip is shown.
				activity.endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
				activity.endWorkButton.setClickable(false);
				activity.endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
				activity.dismissLoadingDialog();
				activity.showNoPointTip();
			}
		} else {
			// Calls this class's override, so the superclass toast is shown and the button and
			// loading dialog are also reset.
			showErrorToast();
		}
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
		activity.endWorkButton.setClickable(true);
		activity.dismissLoadingDialog();
	}
}
