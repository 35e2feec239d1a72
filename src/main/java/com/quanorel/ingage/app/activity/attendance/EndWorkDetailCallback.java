/*
 * Handles the attendance detail fetched before ending work on AttendanceEndWorkResult. A
 * successful reply re-enables the end-work button. For scode "0" it copies non-empty target
 * coordinates and the allowed radius onto the activity, then restarts location by stopping it
 * first. Each error path dismisses the loading dialog and re-enables the button; a connection
 * failure also shows a toast.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EndWorkDetailCallback extends ResultHandler {

	final AttendanceEndWorkResult activity;

	EndWorkDetailCallback(AttendanceEndWorkResult activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement data) {
		// Runs before the scode check, so the button is usable again whatever the status.
		activity.endWorkButton.setClickable(true);
		JsonAttendanceDetail attendanceDetail = (JsonAttendanceDetail) data;
		if (attendanceDetail.scode.equals("0")) {
			// An empty coordinate leaves the activity's earlier target value in place.
			if (attendanceDetail.latitude != null && !TextUtils.isEmpty(attendanceDetail.latitude)) {
				activity.targetLatitude = attendanceDetail.latitude;
			}
			if (attendanceDetail.longitude != null && !TextUtils.isEmpty(attendanceDetail.longitude)) {
				activity.targetLongitude = attendanceDetail.longitude;
			}
			// Unlike WorkEndCheckCallback, scope is parsed without an emptiness check, so an empty
			// or non-numeric scope throws NumberFormatException before location restarts.
			activity.allowedRadius = Integer.parseInt(attendanceDetail.scope);
			activity.stopLocation();
			activity.startLocation();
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
		// The superclass shows the error toast first; then the button and loading dialog are
		// reset.
		super.showErrorToast();
		activity.endWorkButton.setClickable(true);
		activity.dismissLoadingDialog();
	}
}
